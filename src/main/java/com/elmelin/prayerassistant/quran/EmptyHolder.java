/*
 * Declares an empty class with no fields or methods.
 */
package com.elmelin.prayerassistant.quran;

class EmptyHolder 
{
}
