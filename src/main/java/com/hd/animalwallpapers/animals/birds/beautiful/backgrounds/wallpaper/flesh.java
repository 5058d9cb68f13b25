/*
 * Plain holder of public data with no logic: five long fields and twenty-two String fields, all
 * filled in directly by whatever code uses it. The empty constructor leaves every long at 0 and
 * every String null until assigned.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

public class flesh
{
    public long sigh;
    public long chestnut;
    public long pots;
    public long goddess;
    public String simulator;
    public String permission;
    public String assertion;
    /**
     * Eighteen String fields named seasons11 to seasons36 run in three groups of six, with the
     * suffix tens digit giving the group.
     */
    public String seasons11;
    public String seasons12;
    public String seasons13;
    public String seasons14;
    public String seasons15;
    public String seasons16;
    public String seasons21;
    public String seasons22;
    public String seasons23;
    public String seasons24;
    public String seasons25;
    public String seasons26;
    public String seasons31;
    public String seasons32;
    public String seasons33;
    public String seasons34;
    public String seasons35;
    public String seasons36;
    public long conscience;
    public String americans;

    public flesh()
    {

    }
}
