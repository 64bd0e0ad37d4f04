/*
 * Holds one voter's details, built once per save and written twice: to the national AllVoters list
 * and to the candidate's MyVotersList. The public no-argument constructor and the getter/setter
 * pairs let the Firebase database map the object to and from a node.
 */
package com.evnoto.my_votes;

public class AddVoters {
	
	// empty constructor needed to read the object back from the database
	public AddVoters() {
	}
	
	String Email;
	String FullName;
	String NationalNumber;
	String PhoneNumber;
	String CountryName;
	String PoliticalStatus;
	String ElectionType;
	String JoiningDate;
	
	/**
	 * Every argument is a String, so a call that swaps two of them still compiles. The call in
	 * AddNewVoterActivity must keep this order: email, full name, national number, phone, country,
	 * political status, election type, joining date.
	 */
	public AddVoters(String email, String fullName, String nationalNumber, String phoneNumber,
	                 String countryName, String politicalStatus,String electionType, String joiningDate) {
		Email = email;
		FullName = fullName;
		NationalNumber = nationalNumber;
		PhoneNumber = phoneNumber;
		CountryName = countryName;
		PoliticalStatus = politicalStatus;
		ElectionType = electionType;
		JoiningDate = joiningDate;
	}
	
	// getters and setters used by the database to map the data
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	
	public String getFullName() {
		return FullName;
	}
	public void setFullName(String fullName) {
		FullName = fullName;
	}
	
	public String getNationalNumber() {
		return NationalNumber;
	}
	public void setNationalNumber(String nationalNumber) {
		NationalNumber = nationalNumber;
	}
	
	public String getPhoneNumber() { return PhoneNumber; }
	public void setPhoneNumber(String phoneNumber) { PhoneNumber = phoneNumber; }
	
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	
	public String getPoliticalStatus() { return PoliticalStatus; }
	public void setPoliticalStatus(String politicalStatus) { PoliticalStatus = politicalStatus; }
	
	public String getElectionType() { return ElectionType; }
	public void setElectionType(String electionType) { ElectionType = electionType; }
	
	public String getJoiningDate() {
		return JoiningDate;
	}
	public void setJoiningDate(String joiningDate) {
		JoiningDate = joiningDate;
	}
	
	
}
