/*
 * Holds the game's shared configuration and current stage position in one process-wide instance.
 * install(activity) creates it once, starts the ad engine and reads game_common/game_common.xml
 * from assets. That file gives the screen classes for the game, help, small-stage and big-stage
 * screens, the popup-ad interval text, the points switch, the small-stage style and a map from
 * big-stage index to small-stage count. getGameData then hands out that instance, and screens use
 * it to pass the selected stage along, as BigStageClickListener does before it starts the
 * small-stage screen.
 */
package com.fentalix.game.common.data;

import android.app.Activity;
import android.content.Context;
import android.util.Xml;

import com.fentalix.ad.wrapper.BaseAdEngine;
import com.fentalix.ad.wrapper.wanpu.WanpuAdEngine;
import com.fentalix.utils.AssetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * 负责记录整个游戏的状态
 */
public class GameCommon {
	
	/**
	 * String event names, each with the prefix game_common_.
	 */
	public static class Broadcast {
		/**
		 * 游戏胜利的事件标示
		 */
		public static final String GAME_WIN = "game_common_game_win";
		
		/**
		 * 选择下一关游戏的事件标示
		 */
		public static final String NEXT_SMALL_GAME = "game_common_next_small_game";
		
		/**
		 * 快速游戏选关的事件标示
		 */
		public static final String QUICK_GAME = "game_common_quick_game";
		
		/**
		 * 选择进入大关卡
		 */
		public static final String SELECT_BIG_GAME = "game_common_select_big_game";
		
		/**
		 * 选择进入小关卡
		 */
		public static final String SELECT_SMALL_GAME = "game_common_select_small_game";
	}
	
	/**
	 * Null until install runs, and never replaced after that.
	 */
	private static GameCommon instance;
	
	/**
	 * 游戏activity对象
	 */
	private Activity activity;
	/**
	 * 游戏activity对应的class对象
	 */
	private Class gameClass;
	/**
	 * 游戏帮助界面的class对象
	 */
	private Class helpClass;
	/**
	 * 小关列表界面的class对象
	 */
	private Class smallStageClass;
	/**
	 * 大关列表界面的class对象
	 */
	private Class bigStageClass;
	/**
	 * 游戏每个大关可以包含的小关数的map
	 */
	private Map gameMap;
	
	/**
	 * 当前大关的下标索引
	 */
	private int currentBigStage;
	/**
	 * 当前小关的下标索引
	 */
	private int currentSmallStage;
	
	/**
	 * 程序的包名
	 */
	private String packageName;
	
	/**
	 * 弹广告时间间隔
	 */
	private String popShowTime;
	
	/**
	 * 小关的样式
	 */
	private String smallStageStyle;
	
	/**
	 * 积分墙开关
	 */
	private boolean pointSwitch;
	
	/**
	 * The ad engine init gets an empty callback, so nothing here waits for it to finish.
	 */
	private GameCommon(Activity activity){
		//初始化广告引擎
		WanpuAdEngine.getInstance(activity).init(new BaseAdEngine.AdInitOverListener() {
			@Override
			public void onAdInitOver(String pid) {
			}
		});
		this.packageName = activity.getPackageName();
		// Must be assigned before init(), which opens the asset through this activity.
		this.activity = activity;
		init();
	}
	
	/**
	 * 返回已初始化的游戏数据，如果尚未初始化则抛出运行时异常
	 * @return 游戏数据
	 */
	public static GameCommon getGameData(){
		if (instance != null) {
			return instance;
		} else {
			throw new RuntimeException("游戏的数据尚未初始化，请先初始化O(∩_∩)O");
		}
	}
	
	/**
	 * Steps through pull-parser events until END_DOCUMENT and acts only on START_TAG; for text
	 * tags, nextText reads the element's text and leaves the parser on its END_TAG.
	 */
	private void init(){
		//先初始化游戏本身数据，从游戏的配置文件中找出一些值
		XmlPullParser pp = Xml.newPullParser();
		InputStream is = AssetUtil.getInputStream(activity, "game_common/game_common.xml");
		try {
			pp.setInput(is, "utf-8");
			int eventType = pp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT){
				// This is null for text and document events, but it is only dereferenced inside
				// the START_TAG case, where every event has a name.
				String tagName = pp.getName();	//获得当前标记的名字
				switch (eventType){
					case XmlPullParser.START_TAG:
						if(tagName.equals("game_class")){
							// An unknown class name throws ClassNotFoundException, which leaves
							// the loop for the catch below, so no tag after it is read.
							gameClass = Class.forName(pp.nextText());
						}
						if(tagName.equals("help_class")){
							String helpClassName = pp.nextText();
							// A blank name leaves the field null, so callers must treat null as
							// meaning there is no such screen.
							if(!helpClassName.trim().equals("")){	//如果帮助文件类名字空白，则说明不需要帮助界面
								this.helpClass = Class.forName(helpClassName);
							}
						}
						if(tagName.equals("smallStage_class")){
							String smallStageClassName = pp.nextText();
							if(!smallStageClassName.trim().equals("")){	//如果小关列表类名字空白，则说明没有小关列表
								this.smallStageClass = Class.forName(smallStageClassName);
							}
						}
						if(tagName.equals("bigStage_class")){
							String bigStageClassName = pp.nextText();
							if(!bigStageClassName.trim().equals("")){	//如果大关列表类名字空白，则说明没有大关列表
								this.bigStageClass = Class.forName(bigStageClassName);
							}
						}
						if(tagName.equals("popad_showtime")){
							this.popShowTime = pp.nextText();
						}
						if(tagName.equals("point_switch")){
							// Only the exact text "open" turns the switch on; "Open" or " open "
							// leaves it false.
							this.pointSwitch = pp.nextText().equals("open");
						}
						if(tagName.equals("game_map")){	//获得game_map标签
							// Only this tag creates the map, so game_map must come before any map
							// element in the file.
							this.gameMap = new HashMap();
						}
						if(tagName.equals("small_stage_style")){
							this.smallStageStyle = pp.nextText();
						}
						if(tagName.equals("map")){	//获得每个map标签
							// A missing attribute defaults to 0. For example, <map index="2"
							// allStage="15"/> stores 2 -> 15. A non-numeric value throws
							// NumberFormatException, which none of the catches below handle.
							int bigStageIndex = 0;
							int smallStageCount = 0;
							//getAttributeCount	获得给定的属性集合的属性数；
							//getAttributeValue	从xml的标记中获得属性值
							//getAttributeName	从xml的标记中获得属性名称
							int attributeCount=pp.getAttributeCount();
							for(int i=0; i<attributeCount;i++){
								if(pp.getAttributeName(i).equals("index")){
									bigStageIndex=Integer.parseInt(pp.getAttributeValue(i));
								}
								if(pp.getAttributeName(i).equals("allStage")){
									smallStageCount=Integer.parseInt(pp.getAttributeValue(i));
								}
							}
							// Keys and values are autoboxed Integers, and a repeated index
							// replaces the earlier count.
							gameMap.put(bigStageIndex, smallStageCount);
						}
						break;
				}
				eventType = pp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			System.err.println("请在game_common.xml中配置正确的class");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs on every path, including after a caught exception.
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Only the first call constructs; later calls return that instance whatever activity they
	 * pass.
	 */
	public static GameCommon install(Activity activity){
		if (instance == null) {
			instance = new GameCommon(activity);
		}
		return instance;
	}
	
	public Context getApplicationContext() {
		return activity.getApplicationContext();
	}
	
	public Class getBigStageClass() {
		return bigStageClass;
	}
	
	public int getCurrentBigStage() {
		return currentBigStage;
	}
	
	public int getCurrentSmallStage() {
		return currentSmallStage;
	}

	public Class getGameClass() {
		return gameClass;
	}
	
	/**
	 * A raw map of Integer big-stage index to Integer small-stage count; it is null if game_map
	 * never appeared.
	 */
	public Map getGameMap() {
		return gameMap;
	}
	
	public Class getHelpClass() {
		return helpClass;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	/**
	 * This is the raw text from the XML and is not parsed as a number.
	 */
	public String getPopShowTime() {
		return popShowTime;
	}
	
	public Class getSmallStageClass() {
		return smallStageClass;
	}
	
	public String getSmallStageStyle() {
		return smallStageStyle;
	}

	public boolean isPointSwitch() {
		return pointSwitch;
	}

	/**
	 * There is no range check; the value is stored as given.
	 */
	public void setCurrentBigStage(int currentBigStage) {
		this.currentBigStage = currentBigStage;
	}
	
	public void setCurrentSmallStage(int currentSmallStage) {
		this.currentSmallStage = currentSmallStage;
	}
	
	public void setGameClass(Class gameClass) {
		this.gameClass = gameClass;
	}
}
