/*
 * Builds a help screen from the assets file win/help/help.xml. initData runs first and fills title
 * and helpList, creating a HelpItem from the question and answer attributes of each help element.
 * The constructor then computes text sizes, and getDynamicLayout turns the list into views. The
 * result is a light grey parent LinearLayout with a centered title above a ScrollView. The
 * ScrollView holds one block per item: a blue bar with the question over an indented answer.
 */
package com.fentalix.game.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentalix.utils.AssetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 显示问答信息的类，应用ScrollView这个容器，包含多个帮助条目。
 */
public class HelpView extends BaseStageView {
	private Context context;
	private List helpList;
	private float titleSize, questionSize, answerSize;
	private String title;
	
	public HelpView(Activity activity) {
		super(activity);
		this.context = activity;
		// Must run before getDynamicLayout, which reads helpList and title.
		initData(activity);
		
		//统一调整文字的大小
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Sizes are computed once here, in pixels, and used for the title, every question and every
		// answer.
		titleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm);
		questionSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
		answerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, dm);

		this.view  = getDynamicLayout();
	}
	
	/**
	 * 创建帮助文件的view
	 */
	private View getDynamicLayout() {
		LinearLayout dynamicLayout = getParentLayout();
		ScrollView dynamicScroll = new ScrollView(context);
		LinearLayout scrollLayout = new LinearLayout(context);
		scrollLayout.setOrientation(LinearLayout.VERTICAL);
		// helpList is created only when a help_list tag has been seen.
		int count = helpList.size();
			for (int i = 0; i< count; i++) {
			HelpItem item = (HelpItem)helpList.get(i);
			View helpLayout = getHelpLayout(item);
			scrollLayout.addView(helpLayout);
		}
		dynamicScroll.addView(scrollLayout);
		dynamicLayout.addView(dynamicScroll);
		return dynamicLayout;
	}
	
	/**
	 * 得到单个帮助条目
	 */
	private View getHelpLayout(HelpItem current) {
		LinearLayout helpLayout = new LinearLayout(context);
		helpLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		helpLayout.setOrientation(LinearLayout.VERTICAL);
		
		//生成条目的问题
		LinearLayout questionLayout = new LinearLayout(context);
		// These padding values are raw pixels and are not scaled by density.
		questionLayout.setPadding(10, 5, 0, 5);
		questionLayout.setBackgroundColor(Color.rgb(51, 181, 229));
		TextView question = new TextView(context);
		// The sizes are already in pixels, so COMPLEX_UNIT_PX stops them from being scaled a
		// second time.
		question.setTextSize(TypedValue.COMPLEX_UNIT_PX, questionSize);
		question.setTextColor(Color.BLACK);
		question.setText(current.question);
		questionLayout.addView(question);
		helpLayout.addView(questionLayout, 
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT));
		
		//生成条目的回答
		LinearLayout answerLayout = new LinearLayout(context);
		answerLayout.setPadding(40, 10, 0, 25);
		TextView answer = new TextView(context);
		answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, answerSize);
		answer.setTextColor(Color.BLACK);
		answer.setText(current.answer);
		answerLayout.addView(answer);
		helpLayout.addView(answerLayout, 
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT));
		
		return helpLayout;
	}
	
	/**
	 * 生成整个帮助界面的父框架
	 */
	private LinearLayout getParentLayout() {
		LinearLayout parentLayout = new LinearLayout(context);
		parentLayout.setBackgroundColor(Color.rgb(234, 234, 234));
		parentLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT));
		parentLayout.setOrientation(LinearLayout.VERTICAL);

		TextView helpTitle = new TextView(context);
		helpTitle.setText(title);
		helpTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		helpTitle.setTextColor(Color.BLACK);
		helpTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		parentLayout.addView(helpTitle);
		
		return parentLayout;
	}
	
	/**
	 * 从帮助文档中读入问答格式的帮助项
	 */
	private void initData(Context context) {
		XmlPullParser pp = Xml.newPullParser();
		InputStream is = AssetUtil.getInputStream(context, "win/help/help.xml");
		try {
			pp.setInput(is, "utf-8");
			int eventType = pp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT){
				String tagName = pp.getName();	//获得当前标记的名字
				switch (eventType){
					case XmlPullParser.START_TAG:
						// Items are appended to the list this creates, so help_list must come
						// before any help element.
						if("help_list".equals(tagName)){
							helpList = new ArrayList();
						}
						if("help".equals(tagName)) {
							HelpItem helpItem = new HelpItem(this);
							int attrCount = pp.getAttributeCount();
							for (int i=0;i<attrCount;i++) {
								if ("answer".equals(pp.getAttributeName(i))) {
									// After trimming, each run of whitespace becomes one line
									// break, so "Tap  the card" shows as "Tap", "the" and "card"
									// on three lines.
									helpItem.answer = pp.getAttributeValue(i).trim().replaceAll("\\s+", "\n");
								}
								if ("question".equals(pp.getAttributeName(i))) {
									helpItem.question = pp.getAttributeValue(i).trim().replaceAll("\\s+", "\n");
								}
							}
							helpList.add(helpItem);
						}
						if("title".equals(tagName)) {
							// All whitespace is removed, so " Game Help " becomes "GameHelp".
							this.title = pp.nextText().replaceAll("\\s+", "");
						}
				}
				eventType = pp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
