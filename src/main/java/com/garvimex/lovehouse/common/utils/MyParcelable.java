/*
 * Carries one value of any type through an Android Parcel: writeToParcel stores it with
 * Parcel.writeValue and the Parcel constructor reads it back with readValue, so it must be a type
 * writeValue accepts.
 */
package com.garvimex.lovehouse.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MyParcelableCreator;

public class MyParcelable<T> implements Parcelable {  
    private Object value;  
  
	public MyParcelable() {
	}

	public MyParcelable(Parcel parcel) {
		super();
		this.value = parcel.readValue(MyParcelable.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(value);
	}
  
    @SuppressWarnings("unchecked")  
	public T getValue() {  
        // The cast is unchecked, so a mismatched T only fails where the caller uses the result.
        return (T) value;  
    }  
  
    public void setValue(T value) {  
        this.value = value;  
    } 
    
    public static final Parcelable.Creator<MyParcelable> CREATOR = new MyParcelableCreator();
    
    public static <E> MyParcelable<E> create() {  
        return new MyParcelable<E>();  
    }

}
