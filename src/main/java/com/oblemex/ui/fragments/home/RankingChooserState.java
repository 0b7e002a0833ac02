/*
 * Holds six float alpha values behind plain getters and setters: an item value and a button value
 * for each of three positions. Nothing checks their range, and every field starts at 0f, so a
 * fresh instance reports zero for all six until its setters are called.
 */
package com.oblemex.ui.fragments.home;

public class RankingChooserState {
	private float item1Alpha;
	private float item2Alpha;
	private float item3Alpha;
	/**
	 * Button alphas are stored apart from item alphas, so each position's pair can hold different
	 * values.
	 */
	private float item1ButtonAlpha;
	private float item2ButtonAlpha;
	private float item3ButtonAlpha;

	public float getItem1Alpha() {
		return item1Alpha;
	}

	public float getItem2Alpha() {
		return item2Alpha;
	}

	public float getItem3Alpha() {
		return item3Alpha;
	}

	public float getItem1ButtonAlpha() {
		return item1ButtonAlpha;
	}

	public float getItem2ButtonAlpha() {
		return item2ButtonAlpha;
	}

	public float getItem3ButtonAlpha() {
		return item3ButtonAlpha;
	}

	public void setItem1Alpha(float item1Alpha) {
		this.item1Alpha = item1Alpha;
	}

	public void setItem2Alpha(float item2Alpha) {
		this.item2Alpha = item2Alpha;
	}

	public void setItem3Alpha(float item3Alpha) {
		this.item3Alpha = item3Alpha;
	}

	public void setItem1ButtonAlpha(float item1ButtonAlpha) {
		this.item1ButtonAlpha = item1ButtonAlpha;
	}

	public void setItem2ButtonAlpha(float item2ButtonAlpha) {
		this.item2ButtonAlpha = item2ButtonAlpha;
	}

	public void setItem3ButtonAlpha(float item3ButtonAlpha) {
		this.item3ButtonAlpha = item3ButtonAlpha;
	}
}
