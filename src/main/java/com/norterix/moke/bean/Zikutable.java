/*
 * Maps each row of the LiteOrm table Zikutable to an object with an auto-incremented key, a load
 * flag and three required strings.
 */
package com.norterix.moke.bean;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("Zikutable")
public class Zikutable {
    /**
     * id is left at its int default of 0 on a new object; with AUTO_INCREMENT, the key value comes
     * from the database on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    @NotNull
    private boolean isload;
    @NotNull
    private String name;
    @NotNull
    private String zitittf;
    @NotNull
    private String img;


    public boolean isload() {
        return isload;
    }

    public void setIsload(boolean isload) {
        this.isload = isload;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZitittf() {
        return zitittf;
    }

    public void setZitittf(String zitittf) {
        this.zitittf = zitittf;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
