/*
 * Gson model for one category or subcategory entry returned by the category requests. Each JSON
 * key fills the field named in its SerializedName, and only viewType can be changed after parsing.
 */
package com.gartarel.allphonkmusic.model;

import com.google.gson.annotations.SerializedName;

public class CatResponse{
	
	@SerializedName("viewType")
	private int viewType;

	@SerializedName("parent")
	private String parent;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("catName")
	private String catName;

	@SerializedName("catThumb")
	private String catThumb;

	@SerializedName("id")
	private String id;

	@SerializedName("child")
	private String child;

	@SerializedName("type")
	private String type;

	/**
	 * status and viewType are ints, so a key missing from the JSON reads as 0 rather than null.
	 */
	@SerializedName("status")
	private int status;

	public int getViewType() {
		return viewType;
	}

	/**
	 * Returns this so the call can be chained; it overwrites any viewType that came from the JSON.
	 */
	public CatResponse setViewType(int viewType) {
		this.viewType=viewType;
		return this;
	}

	public Object getParent(){
		return parent;
	}
	
	public String getCatThumb(){
		return catThumb;
	}

	public String getCatName(){
		return catName;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getId(){
		return id;
	}

	public String getType(){
		return type;
	}

	public String getChild(){
		return child;
	}

	public int getStatus(){
		return status;
	}
}
