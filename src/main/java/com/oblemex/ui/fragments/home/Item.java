/*
 * Base row model for home-screen lists. Each Item carries an int view type plus either one value
 * or a titled list of values, depending on which constructor is used. The type constants are the
 * codes a caller can pass. Title and tournament name start empty rather than null, though a
 * constructor taking a title can set it to null.
 */
package com.oblemex.ui.fragments.home;

import java.util.List;

public abstract class Item<T> {

	/**
	 * The codes are not contiguous (0 to 15, then 20 to 23, 33 and 200), so code switching on them
	 * must not assume a dense range.
	 */
	public static final int TOP_HOME_BANNER = 0;
	public static final int HOME = 1;
	public static final int VIDEOS = 2;
	public static final int NEWS = 3;
	public static final int FINISHED_MATCHES = 4;
	public static final int UPCOMING_MATCHES = 5;
	public static final int RANKINGS_HEADER = 6;
	public static final int BANNER = 7;
	public static final int BANNER_VIDEO = 8;
	public static final int BANNER_STREAM = 9;
	public static final int AD_MOB_VIDEO = 10;
	public static final int AD_MOB_BANNER = 11;
	public static final int RANKINGS_ITEM = 12;
	public static final int RANKINGS_FOOTER = 13;
	public static final int RANKINGS_CHOOSER = 14;
	public static final int QUIZ = 15;
	public static final int NEWS_MORE = 20;
	public static final int VIDEOS_MORE = 21;
	public static final int VIDEOS_XL = 22;
	public static final int RANKING_MORE = 23;
	public static final int NEWS_XL = 33;
	public static final int HEADER = 200;
	private int type;
	private String title = "";
	private String tournamentName = "";

	/**
	 * At most one of item and list is set by a constructor, and the other stays null unless
	 * setList is called.
	 */
	private T item;
	private List<T> list;

	public String getTournamentName() {
		return tournamentName;
	}

	public void setTournamentName(String tournamentName) {
		this.tournamentName = tournamentName;
	}

	/**
	 * List constructor: item stays null, and a null title passed here replaces the empty default.
	 */
	public Item(String title, List<T> list, int type) {
		this.list = list;
		this.type = type;
		this.title = title;
	}

	/**
	 * Single-value constructor: list stays null and title keeps its empty default.
	 */
	public Item(T t, int type) {
		this.item = t;
		this.type = type;
	}
	/**
	 * Sets neither item nor list, so both stay null.
	 */
	public Item(int type) {
		this.type = type;
	}

	public Item(int type, String title) {
		this.type = type;
		this.title = title;
	}

	public void setList(List<T> list){
		this.list = list;
	}

	public T getItem() {
		return item;
	}

	public List<T> getList() {
		return list;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
