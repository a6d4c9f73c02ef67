/*
 * Holds one animation entry read from XML: position, frame folder path, duration and whether it
 * plays once. By the binding annotations, x and y come from attributes of the anim tag and
 * sourcePath from a source_path child element. Duration and oneShot carry no annotations, so they
 * map to child tags named after the fields.
 */
package com.fentalix.game.anim;

import com.fentalix.game.anim.binding.XmlAttributeName;
import com.fentalix.game.anim.binding.XmlItemTag;
import com.fentalix.game.anim.binding.XmlName;

@XmlItemTag(name="anim")
public final class AnimBean {
	private int duration;
	@XmlAttributeName(name="x")
	private int x;
	@XmlAttributeName(name="y")
	private int y;
	private boolean oneShot;
	@XmlName(name="source_path")
	private String sourcePath;
	public final int getDuration() {
		return duration;
	}
	public final String getSourcePath() {
		return sourcePath;
	}
	public final int getX() {
		return x;
	}
	public final int getY() {
		return y;
	}
	public final boolean isOneShot() {
		return oneShot;
	}
	public final void setDuration(int duration) {
		this.duration = duration;
	}
	public final void setOneShot(boolean oneShot) {
		this.oneShot = oneShot;
	}
	public final void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}
	public final void setX(int x) {
		this.x = x;
	}
	public final void setY(int y) {
		this.y = y;
	}
	
	
}
