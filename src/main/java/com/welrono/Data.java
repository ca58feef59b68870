/*
 * Holds static state shared across the app: text flags, a splash flag and the ordered list of
 * drawables that ActivityBuy shows by index.
 */
package com.welrono;

public class Data {
    public static String blocco = "false";
    /**
     * Holds the text "false" or "true"; ActivityBuy reads and writes it and saves it to its
     * private file.
     */
    public static String Rating = "false";
    public static boolean splash =true;

    /**
     * ActivityBuy's index runs from 0 to 21 over these 22 entries and its price groups are keyed
     * to these positions. Reordering or resizing this array therefore changes prices and the wrap
     * limits.
     */
    public static int[] skinArray = {R.drawable.battlehound,
            R.drawable.brilliantstriker,
            R.drawable.burnout,
            R.drawable.crackshot,
            R.drawable.cuddleteamleader,
            R.drawable.funkops,
            R.drawable.havoc,
            R.drawable.highlandwarrior,
            R.drawable.loveranger,
            R.drawable.merrymarauder,
            R.drawable.powerchord,
            R.drawable.radiantstriker,
            R.drawable.raptor,
            R.drawable.redknight,
            R.drawable.rex,
            R.drawable.rogueagent,
            R.drawable.shadowops,
            R.drawable.subcommander,
            R.drawable.wukong,
            R.drawable.bunnybrawler,
            R.drawable.rabbitraider,
            R.drawable.raven};
}
