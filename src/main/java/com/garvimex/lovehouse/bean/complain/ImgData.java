/*
 * Serializable holder for what an image upload returns: a key plus URL strings for the original
 * image in three sizes and for several named variants. Each field has a plain getter and setter,
 * and nothing is derived or checked. Every field starts as null until it is set.
 */
package com.garvimex.lovehouse.bean.complain;

import java.io.Serializable;

public class ImgData implements Serializable{
    /**
     * Identifier returned with the upload; no URL in this class is built from it.
     */
    String key;
    /**
     * The three original_ fields hold the same image at big, small and tiny sizes.
     */
    String original_big;

    String original_small;

    String original_tiny;

    /**
     * Origin URLs for the fyb, iwjw and agent variants.
     */
    String fyb_origin_url;
    String iwjw_origin_url;
    String agent_origin_url;

    /**
     * The _water_big and _water_small pairs use the same three prefixes as the origin URLs above,
     * each in a big and a small form.
     */
    String fyb_water_big;
    String fyb_water_small;
    String iwjw_water_big;
    String iwjw_water_small;
    String agent_water_big;
    String agent_water_small;

    /**
     * Getter and setter names match the field names exactly, underscores included, so bean-based
     * JSON mapping sees property names such as original_big.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOriginal_big() {
        return original_big;
    }

    public void setOriginal_big(String original_big) {
        this.original_big = original_big;
    }

    public String getOriginal_small() {
        return original_small;
    }

    public void setOriginal_small(String original_small) {
        this.original_small = original_small;
    }

    public String getOriginal_tiny() {
        return original_tiny;
    }

    public void setOriginal_tiny(String original_tiny) {
        this.original_tiny = original_tiny;
    }

    public String getFyb_origin_url() {
        return fyb_origin_url;
    }

    public void setFyb_origin_url(String fyb_origin_url) {
        this.fyb_origin_url = fyb_origin_url;
    }

    public String getIwjw_origin_url() {
        return iwjw_origin_url;
    }

    public void setIwjw_origin_url(String iwjw_origin_url) {
        this.iwjw_origin_url = iwjw_origin_url;
    }

    public String getAgent_origin_url() {
        return agent_origin_url;
    }

    public void setAgent_origin_url(String agent_origin_url) {
        this.agent_origin_url = agent_origin_url;
    }

    public String getFyb_water_big() {
        return fyb_water_big;
    }

    public void setFyb_water_big(String fyb_water_big) {
        this.fyb_water_big = fyb_water_big;
    }

    public String getFyb_water_small() {
        return fyb_water_small;
    }

    public void setFyb_water_small(String fyb_water_small) {
        this.fyb_water_small = fyb_water_small;
    }

    public String getIwjw_water_big() {
        return iwjw_water_big;
    }

    public void setIwjw_water_big(String iwjw_water_big) {
        this.iwjw_water_big = iwjw_water_big;
    }

    public String getIwjw_water_small() {
        return iwjw_water_small;
    }

    public void setIwjw_water_small(String iwjw_water_small) {
        this.iwjw_water_small = iwjw_water_small;
    }

    public String getAgent_water_big() {
        return agent_water_big;
    }

    public void setAgent_water_big(String agent_water_big) {
        this.agent_water_big = agent_water_big;
    }

    public String getAgent_water_small() {
        return agent_water_small;
    }

    public void setAgent_water_small(String agent_water_small) {
        this.agent_water_small = agent_water_small;
    }
}
