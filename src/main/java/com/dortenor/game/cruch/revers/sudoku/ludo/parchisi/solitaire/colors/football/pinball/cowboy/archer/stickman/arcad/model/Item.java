/*
 * Plain data holder for one database row: every field is a String with a getter and a setter, and
 * no value is checked or converted. FragmentRandom treats fav as "0" or "1" and uses id to update
 * that flag in the database.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model;

public class Item {
    /**
     * The fields are package-private, so code in this package can also read or set them directly,
     * without going through the setters.
     */
    String id,name, game_url, image_link,fav,id_cat,orient,cat_name;

    public String getId() {
        return id;
    }

    public String getCatName(){
        return cat_name;
    }

    public String getName() {
        return name;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getImage_link(){return image_link;}

    public String getId_cat() {
        return id_cat;
    }

    public String getFav() {
        return fav;
    }

    public String getOrient() {
        return orient;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCatName(String cat_name){
        this.cat_name  = cat_name;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public void setOrient(String orient) {
        this.orient = orient;
    }

    public void setId_cat(String id_cat) {
        this.id_cat = id_cat;
    }
}
