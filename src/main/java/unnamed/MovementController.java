package unnamed;

/**
 * Drops a sprite of the hero's picture through a sprite list: from where start() puts it down to
 * toY, faster by speed each update.
 */
public final class MovementController {
	private final SpriteList sprites;
	private AnimatedSprite sprite;
	private int toY, speed, velocity;
	private boolean finished;

	public MovementController(SpriteList sprites) {
		this.sprites = sprites;
	}

	public final void start(int x, int y, int toY, int speed) {
		this.sprite = Level.createSprite("/img/hero.png", 36);
		this.sprite.setPosition(x, y);
		this.sprites.addSprite(this.sprite);
		this.toY = toY;
		this.speed = speed;
		this.velocity = 0;
		this.finished = false;
	}

	public final void update() {
		// Before start() there is no sprite, and once toY is reached further updates do nothing.
		if (this.sprite == null || this.finished) {
			return;
		}
		// Adding speed each update makes the drop accelerate: speed 2 moves 2, 4, then 6 pixels.
		this.velocity += this.speed;
		this.sprite.move(0, this.velocity);
		if (this.sprite.getY() >= this.toY) {
			// The last step can pass toY, so the sprite is put back exactly on it.
			this.sprite.setPosition(this.sprite.getX(), this.toY);
			this.finished = true;
		}
	}

	public final boolean isFinished() {
		return this.finished;
	}
}
