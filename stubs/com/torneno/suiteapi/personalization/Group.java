/*
 * Stand-in for the Torneno suite's Group bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.personalization;

import java.sql.Timestamp;

public class Group {
  private Long id;
  private String groupName;
  private String parentName;
  private String creator;
  private Timestamp created;
  private Timestamp lastModified;
  private String groupTypeName;
  private String description;
  private String parentId;
  private String creatorId;
  private String groupTypeId;
  private String securityMapId;
  private String memberPolicyId;
  private String viewingPolicyId;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getParentName() {
    return parentName;
  }

  public void setParentName(String parentName) {
    this.parentName = parentName;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public Timestamp getCreated() {
    return created;
  }

  public void setCreated(Timestamp created) {
    this.created = created;
  }

  public Timestamp getLastModified() {
    return lastModified;
  }

  public void setLastModified(Timestamp lastModified) {
    this.lastModified = lastModified;
  }

  public String getGroupTypeName() {
    return groupTypeName;
  }

  public void setGroupTypeName(String groupTypeName) {
    this.groupTypeName = groupTypeName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getParentId() {
    return parentId;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public String getCreatorId() {
    return creatorId;
  }

  public void setCreatorId(String creatorId) {
    this.creatorId = creatorId;
  }

  public String getGroupTypeId() {
    return groupTypeId;
  }

  public void setGroupTypeId(String groupTypeId) {
    this.groupTypeId = groupTypeId;
  }

  public String getSecurityMapId() {
    return securityMapId;
  }

  public void setSecurityMapId(String securityMapId) {
    this.securityMapId = securityMapId;
  }

  public String getMemberPolicyId() {
    return memberPolicyId;
  }

  public void setMemberPolicyId(String memberPolicyId) {
    this.memberPolicyId = memberPolicyId;
  }

  public String getViewingPolicyId() {
    return viewingPolicyId;
  }

  public void setViewingPolicyId(String viewingPolicyId) {
    this.viewingPolicyId = viewingPolicyId;
  }
}
