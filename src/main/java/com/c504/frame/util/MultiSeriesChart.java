/*
 * Collects data for a multi-series chart. One Category holds the x-axis labels, dataset holds
 * named Series of data points, and seriesMap finds a series again by name. getSeries returns the
 * existing series or appends a new one, and it can pad the series' points with a default value for
 * labels it lacks. Because of that padding, labels should be added before series are filled.
 */
package com.c504.frame.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiSeriesChart {
	public MultiSeriesChart() {
		// Starting with one empty Category lets code use getCategories().get(0) without checking.
		getCategories().add(new Category());
	}

	public MultiSeriesChart(Boolean init, String initValue) {
		this();
		this.initValue = initValue;
		// A null init leaves padding off.
		if (init != null){
			this.init = init;
		}
	}

	private String initValue = null;
	private boolean init = false;
	private FusionChart chart = new FusionChart();
	private List<Series> dataset = new ArrayList<Series>();
	private List<Category> categories = new ArrayList<Category>();

	private Map<String, Series> seriesMap = new HashMap<String, Series>();

	public FusionChart getChart() {
		return chart;
	}

	public void setChart(FusionChart chart) {
		this.chart = chart;
	}

	public List<Series> getDataset() {
		return dataset;
	}

	public void setDataset(List<Series> dataset) {
		this.dataset = dataset;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	public void addXaisCategories(String label) {
		// Recreates the label holder if the list was emptied through setCategories.
		if (categories.size() == 0) {
			categories.add(new Category());
		}

		this.getCategories().get(0).getCategory().add(new FusionChartData().setLabel(label));
	}

	public Series getSeries(String seriesName) {
		Series series = null;

		// dataset keeps series in the order they were first requested; seriesMap is only used to
		// find them again.
		if (seriesMap.get(seriesName) != null) {
			series = seriesMap.get(seriesName);
		} else {
			series = new Series();
			series.setSeriesname(seriesName);
			this.dataset.add(series);
			seriesMap.put(seriesName, series);
		}

		// 根据x轴数据，补全y轴数据
		if (init) {
			this.initSeries(series, this.initValue);
		}

		return series;
	}

	public Series getSeries(String seriesName, boolean init, String initValue) {
		// The one-argument lookup already pads with the instance default when the instance flag is
		// on. Padding starts from the current size, so a second pass with initValue adds nothing
		// in that case.
		Series series = getSeries(seriesName);

		// 根据x轴数据，补全y轴数据
		if (init) {
			this.initSeries(series, initValue);
		}

		return series;
	}

	private void initSeries(Series series, String initValue) {
		List<FusionChartData> xList = getCategories().get(0).getCategory();
		// Pads from the series' current size to one less than the label count: with 5 labels and 2
		// points, indexes 2 and 3 get initValue, leaving 4 points.
		for (int i = series.getData().size(); i < xList.size() - 1; i++) {
			series.getData().add(new FusionChartData(xList.get(i).getLabel(), initValue));
		}
	}

	public static class Series {
		private String color;
		private String seriesname;
		private List<FusionChartData> data = new ArrayList<FusionChartData>();

		/**
		 * Private, so only MultiSeriesChart creates series, through getSeries, which keeps dataset
		 * and seriesMap in step.
		 */
		private Series() {
		}

		public String getSeriesname() {
			return seriesname;
		}

		public void setSeriesname(String seriesname) {
			this.seriesname = seriesname;
		}

		public List<FusionChartData> getData() {
			return data;
		}

		public void setData(List<FusionChartData> data) {
			this.data = data;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
	}

	public static class Category {
		private List<FusionChartData> category = new ArrayList<FusionChartData>();

		public List<FusionChartData> getCategory() {
			return category;
		}

		public void setCategory(List<FusionChartData> category) {
			this.category = category;
		}
	}
}
