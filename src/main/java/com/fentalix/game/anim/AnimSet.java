/*
 * Root object for animation XML: the anim-list element becomes a list of AnimBean items through
 * the binding annotations.
 */
package com.fentalix.game.anim;

import com.fentalix.game.anim.binding.XmlListItem;
import com.fentalix.game.anim.binding.XmlName;

import java.util.List;

public class AnimSet {

	@XmlName(name = "anim-list")
	@XmlListItem(type = AnimBean.class)
	private List animBeans;

	public List getAnimBeans() {
		return animBeans;
	}

	public void setAnimBeans(List animBeans) {
		this.animBeans = animBeans;
	}
	

}
