/*
 * Holds one row of the PGroup table, copied field for field by DBPGroup. Groups form a tree: in
 * the tests a group with id 11 has parentId 10, and groupCode is the value PGroupMember rows use
 * to point at their group.
 */
package com.velvovel.zssypt.bean;

public class PGroup {
    private Long id;
    /**
     * Id of the parent group; the top group in the tests has 0.
     */
    private Long parentId;
    private String innerCode;
    private String groupCode;
    private String groupName;
    private String groupType;
    private String branchCode;
    private String branchLeader1;
    private String branchLeader2;
    private Long orderFlag;
    /**
     * Depth in the group tree; the tests give a child group treeLevel 2.
     */
    private Long treeLevel;
    /**
     * Kept as a Long because the column is INTEGER; the tests expect a server true to be stored as
     * 1 and false as 0.
     */
    private Long isLeaf;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getParentId() { return parentId; }
    public void setParentId(Long parentId) { this.parentId = parentId; }
    public String getInnerCode() { return innerCode; }
    public void setInnerCode(String innerCode) { this.innerCode = innerCode; }
    public String getGroupCode() { return groupCode; }
    public void setGroupCode(String groupCode) { this.groupCode = groupCode; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupType() { return groupType; }
    public void setGroupType(String groupType) { this.groupType = groupType; }
    public String getBranchCode() { return branchCode; }
    public void setBranchCode(String branchCode) { this.branchCode = branchCode; }
    public String getBranchLeader1() { return branchLeader1; }
    public void setBranchLeader1(String branchLeader1) { this.branchLeader1 = branchLeader1; }
    public String getBranchLeader2() { return branchLeader2; }
    public void setBranchLeader2(String branchLeader2) { this.branchLeader2 = branchLeader2; }
    public Long getOrderFlag() { return orderFlag; }
    public void setOrderFlag(Long orderFlag) { this.orderFlag = orderFlag; }
    public Long getTreeLevel() { return treeLevel; }
    public void setTreeLevel(Long treeLevel) { this.treeLevel = treeLevel; }
    public Long getIsLeaf() { return isLeaf; }
    public void setIsLeaf(Long isLeaf) { this.isLeaf = isLeaf; }
}
