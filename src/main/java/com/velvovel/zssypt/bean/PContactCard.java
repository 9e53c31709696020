/*
 * Holds one row of the PContactCard table, one field per column of the same name in DBManager's
 * schema; DBPContactCard copies all sixteen into ContentValues for insert and update. Fields are
 * boxed Long and String so an absent value can stay null and be stored as SQL NULL, which the
 * tests read back with IS NULL on mobile.
 */
package com.velvovel.zssypt.bean;

public class PContactCard {
    /**
     * Primary key; DBTable.edit and del find the row by this value, so it must be set before an
     * edit.
     */
    private Long id;
    private String userCode;
    private String realName;
    private String dept;
    private String post;
    private String mobile;
    private String vMobile;
    private String officeTel;
    private String vOfficeTel;
    private String familyTel;
    private String email;
    private String qq;
    private String fgzw;
    private String memo;
    private String searchLetter;
    /**
     * Sort value stored in an INTEGER column; PGroup and PGroupMember carry a column of the same
     * name.
     */
    private Long orderFlag;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getDept() { return dept; }
    public void setDept(String dept) { this.dept = dept; }
    public String getPost() { return post; }
    public void setPost(String post) { this.post = post; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    /**
     * The getter and setter use a capital V while the field and column keep vMobile;
     * DBPContactCard maps between the two.
     */
    public String getVMobile() { return vMobile; }
    public void setVMobile(String vMobile) { this.vMobile = vMobile; }
    public String getOfficeTel() { return officeTel; }
    public void setOfficeTel(String officeTel) { this.officeTel = officeTel; }
    public String getVOfficeTel() { return vOfficeTel; }
    public void setVOfficeTel(String vOfficeTel) { this.vOfficeTel = vOfficeTel; }
    public String getFamilyTel() { return familyTel; }
    public void setFamilyTel(String familyTel) { this.familyTel = familyTel; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getQq() { return qq; }
    public void setQq(String qq) { this.qq = qq; }
    public String getFgzw() { return fgzw; }
    public void setFgzw(String fgzw) { this.fgzw = fgzw; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public String getSearchLetter() { return searchLetter; }
    public void setSearchLetter(String searchLetter) { this.searchLetter = searchLetter; }
    public Long getOrderFlag() { return orderFlag; }
    public void setOrderFlag(Long orderFlag) { this.orderFlag = orderFlag; }
}
