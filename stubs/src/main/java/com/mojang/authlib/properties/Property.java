/* Stand-in for Mojang's authlib (served by no registry): one named profile property, such as the Base64 textures. */
package com.mojang.authlib.properties;

public class Property {
	private final String name;
	private final String value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
