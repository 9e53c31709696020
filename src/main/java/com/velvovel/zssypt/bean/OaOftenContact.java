/*
 * Holds one row of the OaOftenContact table; DBOaOftenContact copies its three fields into
 * same-named columns, with id as the primary key.
 */
package com.velvovel.zssypt.bean;

public class OaOftenContact {
    private Long id;
    private String userCode;
    private Long contactId;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getUserCode() { return userCode; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public Long getContactId() { return contactId; }
    public void setContactId(Long contactId) { this.contactId = contactId; }
}
