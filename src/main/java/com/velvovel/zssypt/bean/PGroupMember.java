/*
 * Holds one row of the PGroupMember table, tying a group, by groupCode, to a contact card and user
 * code; DBPGroupMember copies each field into its column.
 */
package com.velvovel.zssypt.bean;

public class PGroupMember {
    private Long id;
    /**
     * The tests expect an address-book sync whose member lacks this value to fail as a whole.
     */
    private String groupCode;
    private String memberType;
    private Long contactCardId;
    private String userCode;
    private Long orderFlag;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getGroupCode() { return groupCode; }
    public void setGroupCode(String groupCode) { this.groupCode = groupCode; }
    public String getMemberType() { return memberType; }
    public void setMemberType(String memberType) { this.memberType = memberType; }
    public Long getContactCardId() { return contactCardId; }
    public void setContactCardId(Long contactCardId) { this.contactCardId = contactCardId; }
    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public Long getOrderFlag() { return orderFlag; }
    public void setOrderFlag(Long orderFlag) { this.orderFlag = orderFlag; }
}
