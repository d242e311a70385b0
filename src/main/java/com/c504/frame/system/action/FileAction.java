/*
 * Loads a FileBean by the bound id and exposes its content stream and name through getters.
 * download() alone assigns fileBean, so it must run before getInputStream() or getFileName().
 */
package com.c504.frame.system.action;

import com.c504.frame.service.IBasicService;
import com.c504.frame.system.po.FileBean;
import com.c504.frame.util.BasicAction;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller(value="system_file")
@Scope("prototype")
public class FileAction extends BasicAction {
	@Autowired
	@Qualifier(value="basicService")
	IBasicService basicService=null;
	private Integer id;
	private FileBean fileBean;
	public String download() {
		fileBean=(FileBean)basicService.getDao().get(FileBean.class, id);
		return "download";
	}
	public InputStream getInputStream(){
		InputStream inputStream=null;
		try {
			// On SQLException the trace is printed and null is returned.
			inputStream = fileBean.getFileContent().getBinaryStream();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	
	public String getFileName()
	{
		try {
			 // Encodes the name with the platform default charset and rereads those bytes as
			 // ISO-8859-1, one char per byte; if that charset is refused, the name becomes "file".
			 return new String(fileBean.getFileName().getBytes(),"ISO8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "file";
		}
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
}
