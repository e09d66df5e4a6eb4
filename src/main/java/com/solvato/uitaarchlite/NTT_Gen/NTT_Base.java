package com.solvato.uitaarchlite.NTT_Gen;

/**
 * Base of every task in the task list. Positions, speeds, frame, rotation and alpha are 24.8
 * fixed point; scale 256 is normal size; depth is the draw slot.
 */
public class NTT_Base
{
	public int state, xpos, ypos, xvel, yvel, rot, rotvel, alpha, scale, depth, fr;
	public int extra0, extra1, extra2, extra3;
	public int xdim, ydim, yoffset, TaskType;
	public int fr_spd, fr_spd_ct, fr_index;
	public int xpos_alt, yoffset_alt, scale_alt, sea_strip;
	public int tgt_xpos, tgt_ypos;
	public int[] fr_tab;

	/**
	 * Does nothing here, so a plain NTT_Base can serve as a holder of position and size, as the
	 * pause items do.
	 */
	public void Run(int counter)
	{
	}
}
