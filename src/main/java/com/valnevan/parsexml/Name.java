/*
 * Holds one name string, set through its single setter.
 */
package com.valnevan.parsexml;

public class Name {
	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
