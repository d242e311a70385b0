/*
 * System parameter with an id, a sysCode and a reference to another ParamConfig of the same type,
 * which may be null.
 */
package com.c504.frame.system.po;

/**
 * 系统参数
 */
public class ParamConfig {
	private Integer id;
	private String sysCode;
	private ParamConfig paramConfig;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public ParamConfig getParamConfig() {
		return paramConfig;
	}

	public void setParamConfig(ParamConfig paramConfig) {
		this.paramConfig = paramConfig;
	}
}
