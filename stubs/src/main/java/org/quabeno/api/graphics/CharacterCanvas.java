// Stand-in for the QuabeNo host's canvas: a grid of colours and a title.
package org.quabeno.api.graphics;

import org.quabeno.api.resources.ColorResource;

public class CharacterCanvas {
	private final ColorResource[][] pixels;
	private String title = "";

	public CharacterCanvas(int width, int height) {
		pixels = new ColorResource[height][width];
		fillRectangle(0, 0, width, height, ColorResource.TRANSPARENT);
	}

	public int getWidth() {
		return pixels[0].length;
	}

	public int getHeight() {
		return pixels.length;
	}

	public void drawPixel(int x, int y, ColorResource color) {
		if (x >= 0 && y >= 0 && x < getWidth() && y < getHeight())
			pixels[y][x] = color;
	}

	public void drawLine(int x1, int y1, int x2, int y2, ColorResource color) {
		int steps = Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)));
		for (int i = 0; i <= steps; i++)
			drawPixel(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, color);
	}

	public void fillRectangle(int x, int y, int width, int height, ColorResource color) {
		for (int row = y; row < y + height; row++)
			for (int column = x; column < x + width; column++)
				drawPixel(column, row, color);
	}

	public ColorResource getPixel(int x, int y) {
		return pixels[y][x];
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
