/*
 * Stand-in for the Torneno suite's Portlet bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.portal;

import java.sql.Timestamp;

public class Portlet {
  private Long id;
  private String name;
  private String portletType;
  private String frame;
  private String creator;
  private Timestamp dateCreated;
  private String inheritsSecurity;
  private String shareable;
  private String _public;
  private String description;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPortletType() {
    return portletType;
  }

  public void setPortletType(String portletType) {
    this.portletType = portletType;
  }

  public String getFrame() {
    return frame;
  }

  public void setFrame(String frame) {
    this.frame = frame;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public Timestamp getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(Timestamp dateCreated) {
    this.dateCreated = dateCreated;
  }

  public String getInheritsSecurity() {
    return inheritsSecurity;
  }

  public void setInheritsSecurity(String inheritsSecurity) {
    this.inheritsSecurity = inheritsSecurity;
  }

  public String getShareable() {
    return shareable;
  }

  public void setShareable(String shareable) {
    this.shareable = shareable;
  }

  public String getPublic() {
    return _public;
  }

  public void setPublic(String _public) {
    this._public = _public;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
