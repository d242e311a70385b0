package com.c504.frame.util;

/**
 * Settings for one chart, each field named after the chart attribute it carries. Every value,
 * numeric ones included, is held as text and is never parsed or checked here, so a value such as
 * "abc" for decimalPrecision is passed on unchanged.
 */
public class FusionChart {
	
	/**
	 * Defaults come only from the field initializers. A new instance has animation,
	 * decimalPrecision, showValues and formatNumberScale at "0", anchorRadius,
	 * showAlternateHGridColor, showhovercap and drawAnchors at "1", yAxisMaxValue at "5", and
	 * every other field null.
	 */
	public FusionChart(){
		
	}
	/**
	 * 一个wave为0 多个为100
	 */
	private String animation ="0";
	//X轴名称
	private String xaxisname;
	//标题名称
	private String caption; 
	//Y轴名称
	private String yaxisname; 
	//数字小数点后精度
	private String decimalPrecision ="0"; 
	/**
	 * anchorRadius="0"(去掉小圆点) anchorRadius="4"(多点)
	 */
	private String anchorRadius="1"; 
	/**
	 * 用于设置图上是否显示数字
	 */
	private String showValues ="0"; 
    /**
     * No initializer, so this stays null until its setter is called, as does every field declared
     * without a value.
     */
    private String showPercentValues;
	/**
	 * labelStep="2" 控制2的倍数值如2显示标签，如4显示标签，如4显示标签
	 */
	private String labelStep;
	/*
	 * 设置为小数
	 */
	private String formatNumberScale="0";
	/*
	 * 1为 斜45度显示X坐标
	 */
	private String rotateNames;
	
	/**
	 * 因为FusionCharts X轴高度是固定的,当显示数字的时候容易重叠,所以
	要对数字重叠部分进行处理1: ,2: 。
	 */
	private String rotateValues;
	
	/**
	 * 为0时显示Y轴值,为1时隐藏Y轴值
	 */
	private String labelDisplay;
	/*
	 * 俯冲角度设置,值为字符串 
	 */
	private String cameraAngX;
	/*
	 * 是否斜45度 
	 */
	private String slantLabels;
	/*
	 * Y轴最大值，原始坐标轴，当值大于此值时会露在纸面
	 */
	private String yAxisMaxValue="5";
	/*
	 * 背景为透明色
	

	bgColor="000000"

	
	
	bgSWF=""

	
	
	bgAngle="270"

	
	
	bgAlpha="0,30"

	
	
	bgRatio="40,90"

	
	
	 */
	private String bgColor;
	/*
	  画布色为透明色
	

		canvasbgColor="000000"

		
		
		canvasbgColor="000000"

	
		
		canvasbgAngle="270"

		
		
		canvasbgAlpha="0,30"

	
		
		canvasbgRatio="40,90"

	
		
		canvasbaseColor="000000"

	
		
		canvasbaseAngle="270"

	
		
		canvasbaseAlpha="0,30"

		
		
		canvasbaseRatio="40,90"
	 */
	private String canvasbgColor;
	/**
	 * 1去掉背景条纹
	 */
	private String showAlternateHGridColor ="1";
	private String subCaption;
	/**
	 * 折线图折点是否是圆形
	 */
	private String useRoundEdges;
	//折线粗细
	private String lineThickness;
	//Y轴标记数值分布，如yAxisValuesStep="2"表示2的整数跳跃（如高度3就只显示0和2了）
	private String yAxisValuesStep;
	//是否显示交互提示
	private String showhovercap="1";
	//是否显示锚,0不显示
	private String drawAnchors="1";
	
	//是否显示标签
	private String showLegend;
	private String plotSpacePercent;
	/*
	 * 字体
	 */
	private String baseFont;
	/*
	 * 字号
	 */
	private String baseFontSize;
	/*
	 * 字体颜色
	 */
	private String baseFontColor;
	/*
	 * 外部字体
	 */
	private String outCnvBaseFont;
	/*
	 * 外部字号
	 */
	private String outCnvBaseFontSize;
	/*
	 * 外部字体颜色
	 */
	private String outCnvBaseFontColor;
	/**
	 * @return the animation
	 */
	public String getAnimation() {
		return animation;
	}
	/**
	 * @param animation the animation to set
	 */
	public void setAnimation(String animation) {
		// Any string is accepted, null included. Setting null replaces the preset "0", and nothing
		// here brings that default back. The same holds for every setter in this class.
		this.animation = animation;
	}
	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}
	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	/**
	 * @return the yaxisname
	 */
	public String getYaxisname() {
		return yaxisname;
	}
	/**
	 * @param yaxisname the yaxisname to set
	 */
	public void setYaxisname(String yaxisname) {
		this.yaxisname = yaxisname;
	}
	/**
	 * @return the decimalPrecision
	 */
	public String getDecimalPrecision() {
		// Starts at "0", that is, no digits after the decimal point according to the field
		// comment.
		return decimalPrecision;
	}
	/**
	 * @param decimalPrecision the decimalPrecision to set
	 */
	public void setDecimalPrecision(String decimalPrecision) {
		this.decimalPrecision = decimalPrecision;
	}
	/**
	 * @return the anchorRadius
	 */
	public String getAnchorRadius() {
		return anchorRadius;
	}
	/**
	 * @param anchorRadius the anchorRadius to set
	 */
	public void setAnchorRadius(String anchorRadius) {
		this.anchorRadius = anchorRadius;
	}
	/**
	 * @return the showValues
	 */
	public String getShowValues() {
		return showValues;
	}
	/**
	 * @param showValues the showValues to set
	 */
	public void setShowValues(String showValues) {
		this.showValues = showValues;
	}
	/**
	 * @return the labelStep
	 */
	public String getLabelStep() {
		return labelStep;
	}
	/**
	 * @param labelStep the labelStep to set
	 */
	public void setLabelStep(String labelStep) {
		this.labelStep = labelStep;
	}
	/**
	 * @return the formatNumberScale
	 */
	public String getFormatNumberScale() {
		return formatNumberScale;
	}
	/**
	 * @param formatNumberScale the formatNumberScale to set
	 */
	public void setFormatNumberScale(String formatNumberScale) {
		this.formatNumberScale = formatNumberScale;
	}
	/**
	 * @return the rotateNames
	 */
	public String getRotateNames() {
		return rotateNames;
	}
	/**
	 * @param rotateNames the rotateNames to set
	 */
	public void setRotateNames(String rotateNames) {
		this.rotateNames = rotateNames;
	}
	/**
	 * @return the labelDisplay
	 */
	public String getLabelDisplay() {
		return labelDisplay;
	}
	/**
	 * @param labelDisplay the labelDisplay to set
	 */
	public void setLabelDisplay(String labelDisplay) {
		this.labelDisplay = labelDisplay;
	}
	/**
	 * @return the cameraAngX
	 */
	public String getCameraAngX() {
		return cameraAngX;
	}
	/**
	 * @param cameraAngX the cameraAngX to set
	 */
	public void setCameraAngX(String cameraAngX) {
		this.cameraAngX = cameraAngX;
	}
	/**
	 * @return the slantLabels
	 */
	public String getSlantLabels() {
		return slantLabels;
	}
	/**
	 * @param slantLabels the slantLabels to set
	 */
	public void setSlantLabels(String slantLabels) {
		this.slantLabels = slantLabels;
	}
	/**
	 * @return the yAxisMaxValue
	 */
	public String getyAxisMaxValue() {
		// The accessors are spelled getyAxisMaxValue/setyAxisMaxValue with a lower-case y. Under
		// JavaBeans naming, getYAxisMaxValue would expose a property named "YAxisMaxValue", so
		// renaming them changes the property name that reflection-based callers see.
		return yAxisMaxValue;
	}
	/**
	 * @param yAxisMaxValue the yAxisMaxValue to set
	 */
	public void setyAxisMaxValue(String yAxisMaxValue) {
		// Replaces the "5" default with whatever is passed, null included.
		this.yAxisMaxValue = yAxisMaxValue;
	}
	/**
	 * @return the bgColor
	 */
	public String getBgColor() {
		return bgColor;
	}
	/**
	 * @param bgColor the bgColor to set
	 */
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	/**
	 * @return the canvasbgColor
	 */
	public String getCanvasbgColor() {
		return canvasbgColor;
	}
	/**
	 * @param canvasbgColor the canvasbgColor to set
	 */
	public void setCanvasbgColor(String canvasbgColor) {
		this.canvasbgColor = canvasbgColor;
	}
	/**
	 * @return the showAlternateHGridColor
	 */
	public String getShowAlternateHGridColor() {
		// Returns "1" until changed, which the field comment describes as dropping the striped
		// background.
		return showAlternateHGridColor;
	}
	/**
	 * @param showAlternateHGridColor the showAlternateHGridColor to set
	 */
	public void setShowAlternateHGridColor(String showAlternateHGridColor) {
		this.showAlternateHGridColor = showAlternateHGridColor;
	}
	/**
	 * @return the subCaption
	 */
	public String getSubCaption() {
		return subCaption;
	}
	/**
	 * @param subCaption the subCaption to set
	 */
	public void setSubCaption(String subCaption) {
		this.subCaption = subCaption;
	}
	/**
	 * @return the useRoundEdges
	 */
	public String getUseRoundEdges() {
		return useRoundEdges;
	}
	/**
	 * @param useRoundEdges the useRoundEdges to set
	 */
	public void setUseRoundEdges(String useRoundEdges) {
		this.useRoundEdges = useRoundEdges;
	}
	/**
	 * @return the lineThickness
	 */
	public String getLineThickness() {
		return lineThickness;
	}
	/**
	 * @param lineThickness the lineThickness to set
	 */
	public void setLineThickness(String lineThickness) {
		this.lineThickness = lineThickness;
	}
	/**
	 * @return the yAxisValuesStep
	 */
	public String getyAxisValuesStep() {
		// Uses the same lower-case y spelling as the yAxisMaxValue accessors, which keeps the
		// property name "yAxisValuesStep".
		return yAxisValuesStep;
	}
	/**
	 * @param yAxisValuesStep the yAxisValuesStep to set
	 */
	public void setyAxisValuesStep(String yAxisValuesStep) {
		this.yAxisValuesStep = yAxisValuesStep;
	}
	/**
	 * @return the showhovercap
	 */
	public String getShowhovercap() {
		// Returns "1" until changed.
		return showhovercap;
	}
	/**
	 * @param showhovercap the showhovercap to set
	 */
	public void setShowhovercap(String showhovercap) {
		this.showhovercap = showhovercap;
	}
	/**
	 * @return the drawAnchors
	 */
	public String getDrawAnchors() {
		// Returns "1" until changed. According to the field comment, "0" turns anchors off.
		return drawAnchors;
	}
	/**
	 * @param drawAnchors the drawAnchors to set
	 */
	public void setDrawAnchors(String drawAnchors) {
		this.drawAnchors = drawAnchors;
	}
	/**
	 * @return the rotateValues
	 */
	public String getRotateValues() {
		return rotateValues;
	}
	/**
	 * @param rotateValues the rotateValues to set
	 */
	public void setRotateValues(String rotateValues) {
		this.rotateValues = rotateValues;
	}
	/**
	 * @return the showLegend
	 */
	public String getShowLegend() {
		return showLegend;
	}
	/**
	 * @param showLegend the showLegend to set
	 */
	public void setShowLegend(String showLegend) {
		this.showLegend = showLegend;
	}
	/**
	 * @return the showPercentValues
	 */
	public String getShowPercentValues() {
		return showPercentValues;
	}
	/**
	 * @param showPercentValues the showPercentValues to set
	 */
	public void setShowPercentValues(String showPercentValues) {
		this.showPercentValues = showPercentValues;
	}
	/**
	 * @return the plotSpacePercent
	 */
	public String getPlotSpacePercent() {
		return plotSpacePercent;
	}
	/**
	 * @param plotSpacePercent the plotSpacePercent to set
	 */
	public void setPlotSpacePercent(String plotSpacePercent) {
		this.plotSpacePercent = plotSpacePercent;
	}
	/**
	 * @return the baseFont
	 */
	public String getBaseFont() {
		return baseFont;
	}
	/**
	 * @param baseFont the baseFont to set
	 */
	public void setBaseFont(String baseFont) {
		this.baseFont = baseFont;
	}
	/**
	 * @return the baseFontSize
	 */
	public String getBaseFontSize() {
		return baseFontSize;
	}
	/**
	 * @param baseFontSize the baseFontSize to set
	 */
	public void setBaseFontSize(String baseFontSize) {
		this.baseFontSize = baseFontSize;
	}
	/**
	 * @return the baseFontColor
	 */
	public String getBaseFontColor() {
		return baseFontColor;
	}
	/**
	 * @param baseFontColor the baseFontColor to set
	 */
	public void setBaseFontColor(String baseFontColor) {
		this.baseFontColor = baseFontColor;
	}
	/**
	 * @return the outCnvBaseFont
	 */
	public String getOutCnvBaseFont() {
		return outCnvBaseFont;
	}
	/**
	 * @param outCnvBaseFont the outCnvBaseFont to set
	 */
	public void setOutCnvBaseFont(String outCnvBaseFont) {
		this.outCnvBaseFont = outCnvBaseFont;
	}
	/**
	 * @return the outCnvBaseFontSize
	 */
	public String getOutCnvBaseFontSize() {
		return outCnvBaseFontSize;
	}
	/**
	 * @param outCnvBaseFontSize the outCnvBaseFontSize to set
	 */
	public void setOutCnvBaseFontSize(String outCnvBaseFontSize) {
		this.outCnvBaseFontSize = outCnvBaseFontSize;
	}
	/**
	 * @return the outCnvBaseFontColor
	 */
	public String getOutCnvBaseFontColor() {
		return outCnvBaseFontColor;
	}
	/**
	 * @param outCnvBaseFontColor the outCnvBaseFontColor to set
	 */
	public void setOutCnvBaseFontColor(String outCnvBaseFontColor) {
		this.outCnvBaseFontColor = outCnvBaseFontColor;
	}
	/**
	 * @return the xaxisname
	 */
	public String getXaxisname() {
		return xaxisname;
	}
	/**
	 * @param xaxisname the xaxisname to set
	 */
	public void setXaxisname(String xaxisname) {
		this.xaxisname = xaxisname;
	}
	
	
}
