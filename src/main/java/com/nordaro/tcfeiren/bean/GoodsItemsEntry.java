package com.nordaro.tcfeiren.bean;

/**
 * A goods kind of a service type: id, title and two pictures (path1 unselected, path2 selected).
 * seleced is kept by the app only.
 */
public class GoodsItemsEntry {
    private int id;
    private String title;
    private String path1;
    private String path2;
    private boolean seleced;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath1() {
        return path1;
    }

    public String getPath2() {
        return path2;
    }

    public boolean isSeleced() {
        return seleced;
    }

    public void setSeleced(boolean seleced) {
        this.seleced = seleced;
    }

    @Override
    public String toString() {
        return "GoodsItemsEntry{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", seleced=" + seleced +
                '}';
    }
}
