/*
 * Plain holder for one help entry's question and answer.
 */
package com.fentalix.game.common.view;

final class HelpItem {
	
	String answer;	//每个问题的回答
	String question;	//每个帮助条目的问题
	final HelpView helpView;
	
	HelpItem(HelpView helpview) {
		super();
		helpView = helpview;
	}
	
}
