/*
 * Provides angle and trigonometry helpers for entity movement. Positions and rotations use fixed
 * point with 8 fractional bits, which the code drops with >> 8 before computing. GetAngle and
 * SetVelsFromAngle use floating-point Math calls. Sin and Cos read a 360-entry table indexed by
 * whole degrees. The Radius variants multiply that table value by a radius and shift right by 16
 * to scale it back.
 */
package com.solvato.uitaarchlite.Statics;

import com.solvato.uitaarchlite.NTT_Gen.NTT_Base;

public class MathDCB {

	public static final double PI = 4.0 * Math.atan(1.0);
	
	/**
	 * Scratch values for GetAngle, overwritten on every call.
	 */
	private static double sin_theta;
	private static double hyp;
	private static double xdiff,ydiff;
	private static double angle;
	
	private static int lastSinRadius;
	
	
	private static final int[] SinTabLUT = 
		{
		0,
		1143,
		2287,
		3429,
		4571,
		5711,
		6850,
		7986,
		9120,
		10252,
		11380,
		12504,
		13625,
		14742,
		15854,
		16961,
		18064,
		19160,
		20251,
		21336,
		22414,
		23486,
		24550,
		25606,
		26655,
		27696,
		28729,
		29752,
		30767,
		31772,
		32767,
		33753,
		34728,
		35693,
		36647,
		37589,
		38521,
		39440,
		40347,
		41243,
		42125,
		42995,
		43852,
		44695,
		45525,
		46340,
		47142,
		47929,
		48702,
		49460,
		50203,
		50931,
		51643,
		52339,
		53019,
		53683,
		54331,
		54963,
		55577,
		56175,
		56755,
		57319,
		57864,
		58393,
		58903,
		59395,
		59870,
		60326,
		60763,
		61183,
		61583,
		61965,
		62328,
		62672,
		62997,
		63302,
		63589,
		63856,
		64103,
		64331,
		64540,
		64729,
		64898,
		65047,
		65176,
		65286,
		65376,
		65446,
		65496,
		65526,
		65535,
		65526,
		65496,
		65446,
		65376,
		65286,
		65176,
		65047,
		64898,
		64729,
		64540,
		64331,
		64103,
		63856,
		63589,
		63302,
		62997,
		62672,
		62328,
		61965,
		61583,
		61183,
		60763,
		60326,
		59870,
		59395,
		58903,
		58393,
		57864,
		57319,
		56755,
		56175,
		55577,
		54963,
		54331,
		53683,
		53019,
		52339,
		51643,
		50931,
		50203,
		49460,
		48702,
		47929,
		47142,
		46340,
		45525,
		44695,
		43852,
		42995,
		42125,
		41243,
		40347,
		39440,
		38521,
		37589,
		36647,
		35693,
		34728,
		33753,
		32768,
		31772,
		30767,
		29752,
		28729,
		27696,
		26655,
		25606,
		24550,
		23486,
		22414,
		21336,
		20251,
		19160,
		18064,
		16961,
		15854,
		14742,
		13625,
		12504,
		11380,
		10252,
		9120,
		7986,
		6850,
		5711,
		4571,
		3429,
		2287,
		1143,
		0,
		-1143,
		-2287,
		-3429,
		-4571,
		-5711,
		-6850,
		-7986,
		-9120,
		-10252,
		-11380,
		-12504,
		-13625,
		-14742,
		-15854,
		-16961,
		-18064,
		-19160,
		-20251,
		-21336,
		-22414,
		-23486,
		-24550,
		-25606,
		-26655,
		-27696,
		-28729,
		-29752,
		-30767,
		-31772,
		-32767,
		-33753,
		-34728,
		-35693,
		-36647,
		-37589,
		-38521,
		-39440,
		-40347,
		-41243,
		-42125,
		-42995,
		-43852,
		-44695,
		-45525,
		-46340,
		-47142,
		-47929,
		-48702,
		-49460,
		-50203,
		-50931,
		-51643,
		-52339,
		-53019,
		-53683,
		-54331,
		-54963,
		-55577,
		-56175,
		-56755,
		-57319,
		-57864,
		-58393,
		-58903,
		-59395,
		-59870,
		-60326,
		-60763,
		-61183,
		-61583,
		-61965,
		-62328,
		-62672,
		-62997,
		-63302,
		-63589,
		-63856,
		-64103,
		-64331,
		-64540,
		-64729,
		-64898,
		-65047,
		-65176,
		-65286,
		-65376,
		-65446,
		-65496,
		-65526,
		-65535,
		-65526,
		-65496,
		-65446,
		-65376,
		-65286,
		-65176,
		-65047,
		-64898,
		-64729,
		-64540,
		-64331,
		-64103,
		-63856,
		-63589,
		-63302,
		-62997,
		-62672,
		-62328,
		-61965,
		-61583,
		-61183,
		-60763,
		-60326,
		-59870,
		-59395,
		-58903,
		-58393,
		-57864,
		-57319,
		-56755,
		-56175,
		-55577,
		-54963,
		-54331,
		-53683,
		-53019,
		-52339,
		-51643,
		-50931,
		-50203,
		-49460,
		-48702,
		-47929,
		-47142,
		-46340,
		-45525,
		-44695,
		-43852,
		-42995,
		-42125,
		-41243,
		-40347,
		-39440,
		-38521,
		-37589,
		-36647,
		-35693,
		-34728,
		-33753,
		-32768,
		-31772,
		-30767,
		-29752,
		-28729,
		-27696,
		-26655,
		-25606,
		-24550,
		-23486,
		-22414,
		-21336,
		-20251,
		-19160,
		-18064,
		-16961,
		-15854,
		-14742,
		-13625,
		-12504,
		-11380,
		-10252,
		-9120,
		-7986,
		-6850,
		-5711,
		-4571,
		-3429,
		-2287,
		-1143
		};
	
	public static int GetAngle(NTT_Base src, NTT_Base dst)
	{
		// Only the integer parts of the two positions are compared.
		xdiff = (dst.xpos >> 8);
		xdiff = xdiff - (src.xpos >> 8);
		
		ydiff = dst.ypos >> 8;
		ydiff = ydiff - (src.ypos >> 8);
		
		hyp = xdiff * xdiff + ydiff * ydiff;
		hyp = Math.sqrt(hyp);
		
		// If src and dst share a position, hyp is 0, so this is NaN; the int cast then gives 0 and
		// the method returns 90.
		sin_theta = ydiff / hyp;
		
		angle = Math.asin(sin_theta);
		
		angle = angle * (180.0 / PI);
		
		// asin spans -90 to 90, so rv spans 0 to 180 for the right half; for example, a target
		// level to the right gives 90, and a target at greater y gives 180.
		int rv = 90 + (int)angle;
	
		if (xdiff < 0.0)
		{
			// Mirrors into 180 to 360 for targets on the left; for example, a target level to the
			// left goes from 90 to 270.
			rv = 360 - rv;
		}
		return rv;
	}
	
	// Velocity from the entity's rotation (fixed point degrees), scaled by speed
	public static void SetVelsFromAngle(NTT_Base ntt,int speed)
	{
		// Uses whole degrees only; at 0 the result is xvel 0 and yvel -speed.
		int ang_i = ntt.rot >> 8;
		
		double rot_rad = ang_i * MathDCB.PI;
		rot_rad = rot_rad/180.0;
		
		double xv = Math.sin(rot_rad) * speed;
		double yv = -Math.cos(rot_rad) * speed;
		
		// The int casts truncate toward zero, so small speeds can give a zero component.
		ntt.xvel = (int)xv;
		ntt.yvel = (int)yv;
	}
	
	public static double RadFromAngle(int angle)
	{
		return (angle * MathDCB.PI) / 180.0;
	}
	
	public static int Sin(int angle16)
	{
		int angle_n = angle16;
		if (angle_n < 0)
			angle_n = -angle_n + 46080;
		
		// Whole degrees wrap modulo 360 to select the table entry.
		return SinTabLUT[(angle_n  >> 8) % 360];
	}

	public static int Cos(int eX) 
	{
	    // Adding 23040 shifts the angle by 90 whole steps before the table lookup.
	    return Sin(eX + 23040);
	}
	
	public static int SinAngleRadius(int angle,int radius)
	{
		// The product is shifted right by 16 to bring the result back to the radius's units; the
		// value is also kept in lastSinRadius.
		lastSinRadius = (Sin(angle) * radius) >> 16;
		return lastSinRadius;
	}
	
	public static int CosAngleRadius(int angle,int radius)
	{
		return (Cos(angle) * radius) >> 16;
	}
	
	public static int Limit(int orig,int limit)
	{
		int rv = orig;
		// Clamps from above only; values below the limit pass through unchanged.
		if (rv > limit)
			rv = limit;
		return rv;
	}
	
}
