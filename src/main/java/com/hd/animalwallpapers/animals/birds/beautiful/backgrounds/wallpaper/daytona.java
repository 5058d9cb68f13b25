/*
 * Pairs one flesh record with a long value; both start unset.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

public class daytona
{
    public flesh manure;
    public long gary;

    public daytona()
    {

    }
}
