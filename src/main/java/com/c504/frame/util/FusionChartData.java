/*
 * Holds one chart data point as strings (label, value, color, dashed flag, link); every setter
 * returns this, so a point can be built in one chained expression.
 */
package com.c504.frame.util;

public class FusionChartData {
	private String label ;
	private String value ;
	private String color ;
	private String dashed ;
	
	private String link ;
	
	public FusionChartData() {
		super();
	}

	/**
	 * Leaves label, color, dashed and link null; only the value is set.
	 */
	public FusionChartData(String value) {
		super();
		this.value = value;

	}

	public FusionChartData(String label,String value) {
		super();
		this.label=label;
		this.value=value;
	}

	public String getLabel() {
		return label;
	}

	public FusionChartData setLabel(String label) {
		this.label = label;
		return this;
	}

	public String getValue() {
		return value;
	}

	public FusionChartData setValue(String value) {
		this.value = value;
		return this;
	}

	public String getColor() {
		return color;
	}

	public FusionChartData setColor(String color) {
		this.color = color;
		return this;
	}

	public String getDashed() {
		return dashed;
	}

	public FusionChartData setDashed(String dashed) {
		this.dashed = dashed;
		return this;
	}

	public String getLink() {
		return link;
	}

	public FusionChartData setLink(String link) {
		this.link = link;
		return this;
	}
	
}
