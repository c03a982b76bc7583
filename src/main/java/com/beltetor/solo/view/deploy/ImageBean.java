package com.beltetor.solo.view.deploy;

/**
 * 文件夹实体类
 */
class ImageBean {
    /**
     * FolderListAdapter lower-cases this name to find its display name.
     */
    public String folderName;//保存的路径中,最后一层路径的文件夹名字
    public String topImagePath;//封面路径
    public int imageCounts;//图片数量
}
