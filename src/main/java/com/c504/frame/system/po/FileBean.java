/*
 * Plain holder for a file kept in the database: an id, the file's name, and its bytes as a
 * java.sql.Blob that callers read through its binary stream.
 */
package com.c504.frame.system.po;

import java.sql.Blob;

/**
 * 保存在数据库中的文件
 */
public class FileBean {
	private Integer id;
	private String fileName;
	/**
	 * The file bytes; FileTest reads them back through getBinaryStream inside an open Hibernate
	 * session.
	 */
	private Blob fileContent;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Blob getFileContent() {
		return fileContent;
	}

	public void setFileContent(Blob fileContent) {
		this.fileContent = fileContent;
	}
}
