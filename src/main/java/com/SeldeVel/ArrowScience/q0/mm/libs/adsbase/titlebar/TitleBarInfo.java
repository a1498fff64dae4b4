/*
 * Serializable settings that TitleBarView reads while it is built; backgroundColor -1 selects the
 * default color, and enabled starts true.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import java.io.Serializable;

public class TitleBarInfo implements Serializable {
	
	public String title;
	
	public String points;
	
	public String pointsUnit;
	
	public int flags;
	
	public int backgroundColor;
	
	public boolean enabled;
	
	public TitleBarInfo() {
		this.backgroundColor = -1;
		this.enabled = true;
	}
}
