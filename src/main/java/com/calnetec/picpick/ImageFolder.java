package com.calnetec.picpick;

import java.util.List;

/**
 * Image Folder entity class
 *
 */
public class ImageFolder {

    public String name;
    public int count = 0;
    public List<ImageItem> images;

}
