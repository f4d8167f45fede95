/*
 * Extends the collaboration Document with a searchable flag and six access lists: readers, writers
 * and administrators, each by user and by group. Every value is stored as given and returned by a
 * plain getter and setter pair.
 */
package com.torneno.search.searcher;

import com.torneno.suiteapi.collaboration.Document;

public class SearchableDocument extends Document {
	/**
	 * Defaults to false until setSearchable is called.
	 */
	private boolean searchable;
	
	/**
	 * Each access list is held as a single string, and nothing here parses or checks it.
	 */
	private String readers;
	private String writers;
	private String administrators;
	private String readerGroups;
	private String writerGroups;
	private String administratorGroups;
	
	public void setSearchable(boolean b) {
		searchable = b;
	}
	
	public boolean isSearchable() {
		return searchable;
	}

	public String getAdministratorGroups() {
		return administratorGroups;
	}

	public void setAdministratorGroups(String administratorGroups) {
		this.administratorGroups = administratorGroups;
	}

	public String getAdministrators() {
		return administrators;
	}

	public void setAdministrators(String administrators) {
		this.administrators = administrators;
	}

	public String getReaderGroups() {
		return readerGroups;
	}

	public void setReaderGroups(String readerGroups) {
		this.readerGroups = readerGroups;
	}

	public String getReaders() {
		return readers;
	}

	public void setReaders(String readers) {
		this.readers = readers;
	}

	public String getWriterGroups() {
		return writerGroups;
	}

	public void setWriterGroups(String writerGroups) {
		this.writerGroups = writerGroups;
	}

	public String getWriters() {
		return writers;
	}

	public void setWriters(String writers) {
		this.writers = writers;
	}

	
}
