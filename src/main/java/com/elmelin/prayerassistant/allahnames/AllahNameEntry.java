package com.elmelin.prayerassistant.allahnames;

/**
 * Class to hold a single 99 names of Allah entry.
 */
public class AllahNameEntry
{
	public int number;
	public String arabic;
	public String transliteration;
	public String meaning;

	public AllahNameEntry(AllahNamesActivity activity, int number, String arabic, String transliteration, String meaning)
	{
		this.number = number;
		this.arabic = arabic;
		this.transliteration = transliteration;
		this.meaning = meaning;
	}
}
