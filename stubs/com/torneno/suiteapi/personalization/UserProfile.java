/*
 * Stand-in for the Torneno suite's UserProfile bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.personalization;

import java.sql.Timestamp;

public class UserProfile {
  private String username;
  private String firstName;
  private String middleName;
  private String lastName;
  private String displayName;
  private String email;
  private String phoneOffice;
  private String phoneMobile;
  private String phoneHome;
  private String address1;
  private String address2;
  private String address3;
  private String city;
  private String state;
  private String province;
  private String zipCode;
  private String country;
  private String userTypeName;
  private String titleName;
  private String supervisorName;
  private Timestamp created;
  private Timestamp lastModified;
  private String field01;
  private String field02;
  private String field03;
  private String field04;
  private String field05;
  private String field06;
  private String field07;
  private String field08;
  private String field09;
  private String field10;

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPhoneOffice() {
    return phoneOffice;
  }

  public void setPhoneOffice(String phoneOffice) {
    this.phoneOffice = phoneOffice;
  }

  public String getPhoneMobile() {
    return phoneMobile;
  }

  public void setPhoneMobile(String phoneMobile) {
    this.phoneMobile = phoneMobile;
  }

  public String getPhoneHome() {
    return phoneHome;
  }

  public void setPhoneHome(String phoneHome) {
    this.phoneHome = phoneHome;
  }

  public String getAddress1() {
    return address1;
  }

  public void setAddress1(String address1) {
    this.address1 = address1;
  }

  public String getAddress2() {
    return address2;
  }

  public void setAddress2(String address2) {
    this.address2 = address2;
  }

  public String getAddress3() {
    return address3;
  }

  public void setAddress3(String address3) {
    this.address3 = address3;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getProvince() {
    return province;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public String getZipCode() {
    return zipCode;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getUserTypeName() {
    return userTypeName;
  }

  public void setUserTypeName(String userTypeName) {
    this.userTypeName = userTypeName;
  }

  public String getTitleName() {
    return titleName;
  }

  public void setTitleName(String titleName) {
    this.titleName = titleName;
  }

  public String getSupervisorName() {
    return supervisorName;
  }

  public void setSupervisorName(String supervisorName) {
    this.supervisorName = supervisorName;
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

  public String getField01() {
    return field01;
  }

  public void setField01(String field01) {
    this.field01 = field01;
  }

  public String getField02() {
    return field02;
  }

  public void setField02(String field02) {
    this.field02 = field02;
  }

  public String getField03() {
    return field03;
  }

  public void setField03(String field03) {
    this.field03 = field03;
  }

  public String getField04() {
    return field04;
  }

  public void setField04(String field04) {
    this.field04 = field04;
  }

  public String getField05() {
    return field05;
  }

  public void setField05(String field05) {
    this.field05 = field05;
  }

  public String getField06() {
    return field06;
  }

  public void setField06(String field06) {
    this.field06 = field06;
  }

  public String getField07() {
    return field07;
  }

  public void setField07(String field07) {
    this.field07 = field07;
  }

  public String getField08() {
    return field08;
  }

  public void setField08(String field08) {
    this.field08 = field08;
  }

  public String getField09() {
    return field09;
  }

  public void setField09(String field09) {
    this.field09 = field09;
  }

  public String getField10() {
    return field10;
  }

  public void setField10(String field10) {
    this.field10 = field10;
  }
}
