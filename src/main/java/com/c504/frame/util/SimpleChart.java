/*
 * Bundles a FusionChart's settings with its list of FusionChartData points; a new instance starts
 * with a fresh chart and an empty list.
 */
package com.c504.frame.util;

import java.util.ArrayList;
import java.util.List;

public class SimpleChart {
	private FusionChart chart;
	private List<FusionChartData> data;
	public SimpleChart()
	{
		chart=new FusionChart();
		data=new ArrayList<FusionChartData>();
	}
	
	public FusionChart getChart() {
		return chart;
	}


	public void setChart(FusionChart chart) {
		this.chart = chart;
	}

	public List<FusionChartData> getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}
}
