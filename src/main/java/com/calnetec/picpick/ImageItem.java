package com.calnetec.picpick;

import java.io.Serializable;

/**
 * Image Item data container class
 *
 */
public class ImageItem implements Serializable {
	public String path;
    public String folder;
    public String title;
    public boolean checked = false;
}
