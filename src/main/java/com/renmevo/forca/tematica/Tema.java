package com.renmevo.forca.tematica;

/**
 * One row of the temas table: its id and the theme's name.
 */
public class Tema {
	private long id;
	private String tema;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTema() {
		return tema;
	}

	public void setTema(String tema) {
		this.tema = tema;
	}
}
