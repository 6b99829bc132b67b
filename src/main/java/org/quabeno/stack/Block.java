/*
 * Slides a horizontal bar between columns 0 and 29, moving by its velocity once every speed ticks,
 * and draws it as a line from x1 to x2 on row y; setSize and setX recompute x1 and x2 around x.
 */
package org.quabeno.stack;

import org.quabeno.api.graphics.CharacterCanvas;
import org.quabeno.api.resources.ColorResource;

public class Block {
	private int x = 0;
	private int y = 0;
	private float velocity = 0;
	private ColorResource color = ColorResource.BLACK;
	private int x1, x2, size = 0;
	private int speed = 5;

	public void update(long ticks) {
		if (ticks % getSpeed() != 0)
			return;
		// Reaching column 30 clamps the bar to 29 and reverses its direction.
		if (getX() + velocity >= 30f) {
			setX(29);
			setVelocity(-getVelocity());
		} else if (getX() + velocity == 0) {
			setX(0);
			setVelocity(-getVelocity());
		} else {
			setX((int) (getX() + velocity));
		}
	}

	public void draw(CharacterCanvas canvas) {
		canvas.drawLine(getX1(), y, getX2(), y, color);
	}

	/**
	 * Width comes from the ends, not the size field, so it reflects trims and goes negative when
	 * x2 passes x1.
	 */
	public int getSize() {
		return x2 - x1;
	}

	public void setSize(int size) {
		this.size = size;
		// Halving drops a column for odd sizes, so x2 grows by one: size 7 at x 15 gives 12..18,
		// then 12..19.
		x1 = -(size / 2) + x;
		x2 = (size / 2) + x;
		if (getSize() < size)
			x2++;
	}

	public float getVelocity() {
		return velocity;
	}

	public void setVelocity(float velocity) {
		this.velocity = velocity;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
		x1 = -(size / 2) + x;
		x2 = (size / 2) + x;
		if (getSize() < size)
			x2++;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public ColorResource getColor() {
		return color;
	}

	public void setColor(ColorResource color) {
		this.color = color;
	}

	public int getX1() {
		return x1;
	}

	public void setX1(int x1) {
		this.x1 = x1;
	}

	public int getX2() {
		return x2;
	}

	public void setX2(int x2) {
		this.x2 = x2;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

}
