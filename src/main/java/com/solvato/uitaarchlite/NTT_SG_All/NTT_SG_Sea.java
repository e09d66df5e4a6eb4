/*
 * Draws a ten-strip scrolling sea backdrop. State 1 takes its first frame from extra0, sets the
 * default transform and resets GameState.World_XPos to 0. State 2 calls Update, which does
 * nothing, and then Display. Display puts each strip at its own height from yOffsetTab and its own
 * horizontal offset from World_XPos scaled by Data.SeaScaleTab, so the strips move at different
 * speeds. Strip frames are consecutive, starting at extra0.
 */
package com.solvato.uitaarchlite.NTT_SG_All;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;
import com.solvato.uitaarchlite.Statics.Data;
import com.solvato.uitaarchlite.Statics.GameState;
import com.solvato.uitaarchlite.Statics.Gen;
import com.solvato.uitaarchlite.Statics.Sprite;

/**
 * 
 * @brief Sea Stage
 * 
 *
 */
public class NTT_SG_Sea extends NTT_Base
{
	int delayFrames;
	int spriteDepth;
	int spriteX;
	int spriteY;
	private int frameBase;

	int scrollOffset;
	int layerIndex;
	int layerScale;
	int baseY;
	
	/**
	 * Vertical offset of each strip below baseY (261), one entry per strip, indexed 0..9.
	 */
	private int yOffsetTab[] = {0,2,5,9,14,20,27,34,43,53};
	
	int bgAlpha;
	int fgAlpha;

	public NTT_SG_Sea()
	{
		bgAlpha = 0xff00;
		fgAlpha = Gen.Init(192);

		this.state=1;
	}

	@Override
	public void Run(int c)
	{
		switch (state)
		{
		case 1:
			depth=1;
			frameBase = extra0;

			xpos = Gen.Init(240);
			ypos = Gen.Init(160);
			rot=0;
			scale=Sprite.scaleONE;
			alpha=Sprite.alphaFULL;

			state=2;

			GameState.World_XPos=0;
			break;

		case 2:
			Update();
			Display();
			break;
		}
	}

	private void Display()
	{
		fr=frameBase;
		baseY=Gen.Init(261);

		for(layerIndex=0; layerIndex<=9; layerIndex++)
		{
			spriteY=baseY+Gen.Init(yOffsetTab[layerIndex]);

			layerScale=Data.SeaScaleTab[layerIndex];

			// wrap the world scroll position per layer, then scale it to the layer's speed
			scrollOffset=(0x1e000)/(layerScale);
			scrollOffset=(GameState.World_XPos>>8)%scrollOffset;
			// With layerScale 128 the wrap period is 0x1e000/128 = 960, so the offset cycles
			// through 0..959 and is scaled by 128/256 to 0..479. For any scale the result stays
			// below 480.
			scrollOffset=(scrollOffset*(layerScale))/256;

			spriteX=-Gen.Init(scrollOffset);

			spriteX += Gen.Init(480);

			// Strips 0..6 get depths 16, 20 … 40 and strips 7..9 get 96, 100 and 104, so the last
			// three sort apart from the rest.
			spriteDepth = (layerIndex<=6)?(layerIndex*4+16):((layerIndex-7)*4+96);

			Sprite.AddSprite(spriteDepth,fr,spriteX,spriteY,rot,scale,Sprite.alphaFULL);

			fr += Gen.Init(1);
		}
	}

	private int Update()
	{
		return(0);
	}

}
