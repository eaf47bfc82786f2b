/*
 * Runs one fight stage of the game on a loop thread that draws into a 480x320 off-screen image and
 * then scales it to the device screen. The constructor loads saved data and the stage's images,
 * creates Goku and that stage's boss, starts the music and starts the loop. Each frame, run()
 * either leaves for the menu, shows the stage intro, shows a yes/no dialog, or draws the fight.
 * During the fight it passes the touch flags to Goku and advances the characters. Touch handlers
 * run apart from the loop and talk to it only through shared flags such as isSelecting, endGame,
 * outToMenu, selectYes/selectNo and the direction and skill booleans. The stage number picks, in
 * every switch, which boss object, images and dialog apply.
 */
package rennovel.gamehd.dragonball.j2me;

import android.graphics.Rect;
import android.view.KeyEvent;

import androidregister.RegisterInfo;

import rennovel.gamehd.dragonball.DragonBall;
import rennovel.gamehd.dragonball.R;

import net.gate.android.game.action.sprite.j2me.LayerManager;
import net.gate.android.game.action.sprite.j2me.Sprite;
import net.gate.android.game.core.graphics.CanvasScreen;
import net.gate.android.game.core.graphics.Font;
import net.gate.android.game.core.graphics.Image;
import net.gate.android.game.core.graphics.device.Graphics;
import net.gate.android.game.utils.GraphicsUtils;

public class GameScreen extends CanvasScreen implements Runnable
{
	public Songoku goku;
	private LayerManager lm;
	Sprite background1, background2, background3;
	private Image background1Image;
	private Image mControl;
	private MoveController mMoveController;
	private Image buttonYes, buttonNo;
	private Image table;
	private Image bossName;
	private Image gokuName;
	private Image magic, blood, avatar, stone, kO;
	Karillin karillin;
	Yamcha yamcha;
	Bear bear;
	Giran giran;
	Nam nam;
	JackieChun chun;
	Shinhan shinhan;
	Picolo picolo;
	private RegisterInfo mRegisterInfo;
	Puala puala;
	public AudioClip bg_music;
	private Thread thread;
	/**
	 * Every frame is drawn into this fixed 480x320 image; flushGraphics stretches it to the device
	 * size.
	 */
	public Image mBufferImage = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
	/**
	 * Device-to-logical ratio used to scale touch coordinates down. For example, a 960 px wide
	 * device gives 2.0, so a touch at x 600 maps to logical x 300.
	 */
	private final float SCALE_WIDTH = (DragonBall.DEVICE_SCREEN_WIDTH * 1.0f)
			/ SCREEN_WIDTH;
	private final float SCALE_HEIGHT = (DragonBall.DEVICE_SCREEN_HEIGHT * 1.0f)
			/ SCREEN_HEIGHT;
	/**
	 * Numbered 1 to 8 in the same order as the bosses that createBoss builds for stages 1 to 8.
	 */
	private final int WIN_BEARTHIEF = 1;
        private final int WIN_YAMCHA = 2;
	private final int WIN_KARILLIN = 3;
	private final int WIN_GIRAN = 4;
	private final int WIN_NAM = 5;
	private final int WIN_SHINHAN = 6;
	private final int WIN_JACKIE = 7;
	private final int WIN_PICOLO = 8;
        /**
         * Horizontal scroll of the layer manager's view window, recomputed in drawMap from Goku's
         * x.
         */
        int viewPortX, viewPortY;
        private Image okImage;
        /**
         * Frame start and end times; their difference is taken from the 40 ms frame budget in run.
         */
        private long startTime, endTime;
	public static final int SCREEN_WIDTH = 480;
	public static final int SCREEN_HEIGHT = 320;
	private boolean selectYes, selectNo;
	/**
	 * smsSent is set by buySuccess for item 4 and read in update, where it revives Goku and is
	 * cleared again.
	 */
	public static boolean smsSent, smsActive;
	public int mapWidth, mapHeight;
	private int deltaX = 0;
	private int deltaY = 0;
	/**
	 * outToMenu makes the next loop pass save and switch to the menu. endGame makes the loop show
	 * the intro text until OK is pressed.
	 */
	public boolean outToMenu = false, endGame = false;
	public int stage = 1,item;
	
	/**
	 * Counts frames of the KO picture after a win, 0 to 20.
	 */
	private byte koFrames = 0;
	/**
	 * Time of the last fade step, so fadeAlpha drops at most once per 10 ms.
	 */
	private long fadeTime;
	DragonBall dragonBall;
	private int width;
	private int height;
	boolean isGokuDie, isLevelUp;
	public boolean isStoneAnswered, isPlay, isRingAnswered;
	GameDesign gameDesign;
	/**
	 * One 480x10 strip of ARGB pixels (4800 ints); drawScreen draws it 32 times to cover all 320
	 * rows.
	 */
	private int[] rgb;
	/**
	 * Skill and fire flags are set by pointerPressed, cleared by pointerReleased, and passed to
	 * goku.setKey every frame.
	 */
	private boolean isSkill1, isSkill2, isSkill3, isSkill5;
	private boolean isDown, isUp, isRight, isLeft, isFire;
	/**
	 * Alpha of the black fade overlay. A press on the fifth skill button sets it to 250, and
	 * drawScreen lowers it by 5 per step.
	 */
	private int fadeAlpha;
	/**
	 * True while a yes/no dialog from drawSelect must be answered before play runs. isAds forces
	 * it false in run.
	 */
	public boolean isSelecting;
	/**
	 * This screen's copy of the activation flag, read by drawSelect at stage 3 and possibly
	 * updated by checkActive's thread.
	 */
	public int isActive;
	/**
	 * Lives left in isAds mode; update lowers it by one each time Goku goes down.
	 */
	public int gokuLife;
	/**
	 * Kept between frames, so a stage value outside drawText's cases reuses the last text.
	 */
	String introText;
	public GameScreen(DragonBall dragonBall, int stage) {
		super();
		setFullScreenMode(true);
		this.dragonBall = dragonBall;
		width = SCREEN_WIDTH;
		height = SCREEN_HEIGHT;
		this.stage = stage;
		// The layer manager must exist before loadMap appends the background sprite to it.
		lm = new LayerManager();
		isGokuDie = false;
		isLevelUp = false;
		isPlay = true;
		// Loading saved data first lets isActive and gokuLife below be copied from the loaded
		// values.
		dragonBall.loadData();
		gameDesign = new GameDesign(width, height);
		bg_music = new AudioClip(dragonBall, R.raw.bg);
		bg_music.loop();		
		bg_music.setVolumeSound(0.2f, 0);
		// Sized for one 10-row strip of the logical screen width; see rgbInit and drawScreen.
		rgb = new int[SCREEN_WIDTH * 10];
		// Purchases for rebirth, defence and the stone are reset for each new screen.
		dragonBall.isRebirth = 0;
		dragonBall.isDefence = 0;
		dragonBall.isStone = 0;
		dragonBall.menu = null;
		isSelecting = true;
		isActive = this.dragonBall.isActive;
		gokuLife = this.dragonBall.gokuLife;
		// loadMap sets mapWidth and the images before Goku and the boss are created and before the
		// loop draws them.
		loadMap();
		createGoku();
		createBoss();
		mControl = Image.createImage("other/base.png");
		mMoveController = new MoveController(mControl, 5, SCREEN_HEIGHT - mControl.getHeight() - 5);
		checkActive();
		// The loop thread starts last, after every field it reads has been set.
		start();
	}

	/**
	 * Left empty: all drawing happens in run into mBufferImage, which flushGraphics then shows.
	 */
	@Override
	public void paint(Graphics g) {
	}

	/**
	 * Copies the whole 480x320 buffer into the device rectangle, so a 960x640 device shows each
	 * logical pixel as 2x2. Nothing is drawn if the canvas, its graphics or the buffer bitmap is
	 * null.
	 */
	public void flushGraphics(CanvasScreen pCanvasScreen) {
		if (pCanvasScreen != null && pCanvasScreen.getGraphics() != null && mBufferImage != null
				&& mBufferImage.getBitmap() != null) {				
			pCanvasScreen.getGraphics().drawBitmap(
					mBufferImage.getBitmap(),
					new Rect(0, 0, SCREEN_WIDTH,
							SCREEN_HEIGHT),
					new Rect(0, 0,
							DragonBall.DEVICE_SCREEN_WIDTH,
							DragonBall.DEVICE_SCREEN_HEIGHT));
			pCanvasScreen.flushGraphics();

		}
	}

	/**
	 * When the saved activation flag is 0, a background thread asks RegisterInfo whether the app
	 * is registered. It updates this screen's isActive, not dragonBall.isActive, and saves data
	 * when the answer is yes. With no connection it closes the registration object.
	 */
	public void checkActive()
	{
		dragonBall.loadData();
		mRegisterInfo = new RegisterInfo(dragonBall, this);
		if (dragonBall.isActive == 0)
		{
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					if(mRegisterInfo.checkConnection())
					{
						// wait until the registration check finishes
						while (mRegisterInfo.isConnectting()) {
						}
						isActive = mRegisterInfo.isRegister ? 1 : 0;
						if (isActive == 1)
							dragonBall.saveData();
					}
					else 
					{
						mRegisterInfo.closeRegister();
					}					
				}
			}).start();
		}
	}

	/**
	 * Goku starts at x 160 (a third of 480). At stage 1 his y is 265 (320 - 55); at other stages
	 * it is 275 (320 - 45).
	 */
	public void createGoku()
	{
		if (stage == 1)
			goku = new Songoku(this, SCREEN_WIDTH / 3, SCREEN_HEIGHT - 55);
		else {
			goku = new Songoku(this, SCREEN_WIDTH / 3, SCREEN_HEIGHT - 45);
		}
	}
	
	/**
	 * Clears the buffer to black, centres the table image 20 px from the top, and wraps the
	 * message in white inside the table. The text starts at (30, 60) and is 70 px narrower and 20
	 * px shorter than the table.
	 */
	private void drawDialog(Graphics g, String s) {
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.drawImage(table, (width - table.getWidth()) / 2, 20);		
		g.setFont(Font.getFont(0, 1, 20));
		GraphicsUtils.drawString(g, s, 0,
				s.length(), (byte) 1, false,true,0xFFFFFF, 30, 60,
				table.getWidth() - 70,
				table.getHeight() - 20);
	}
	
	/**
	 * The No button sits 30 px from the left and 40 px above the bottom. pointerPressed tests the
	 * same rectangle, so both must change together.
	 */
	private void drawNoButton(Graphics g) {
		g.drawImage(buttonNo, 30, height - buttonNo.getHeight() - 40);
	}
	
	/**
	 * The Yes button is mirrored on the right, 30 px from the edge. Its hit test in pointerPressed
	 * uses the same numbers.
	 */
	private void drawYesButton(Graphics g) {
		g.drawImage(buttonYes, width - buttonYes.getWidth() - 30,
				height - buttonYes.getHeight() - 40);
	}
	
	/**
	 * Each boss starts at x 320 (two thirds of 480). Stage 2 creates two enemies, with Puala 30 px
	 * further right at y 230. A stage outside 1 to 8 creates no boss.
	 */
	public void createBoss() {
		switch (stage) {
		case 1:
			bear = new Bear(this, width*2/3, SCREEN_HEIGHT - 75);
			break;
		case 2:
                        yamcha = new Yamcha(this, width*2/3, SCREEN_HEIGHT - 60);
                        puala = new Puala(this, width*2/3+30,
                                        SCREEN_HEIGHT - 90);
			break;
		case 3:
			karillin = new Karillin(this, width * 2 / 3, SCREEN_HEIGHT - 60);
			break;
		case 4:
			giran = new Giran(this, width * 2 / 3, SCREEN_HEIGHT - 45);
			break;
		case 5:
			nam = new Nam(this, width * 2 / 3, SCREEN_HEIGHT - 45);
			break;
		case 6:
			shinhan = new Shinhan(this, width * 2 / 3, SCREEN_HEIGHT - 50);
			break;
		case 7:
			chun = new JackieChun(this, width * 2 / 3, SCREEN_HEIGHT - 45);
			break;
		case 8:
			picolo = new Picolo(this, width*2/3, SCREEN_HEIGHT - 45);
		default:
			break;
		}
	}
	
	
	/**
	 * The thread stored here is the one run() compares against to decide whether to keep looping.
	 */
	public void start() {
		thread = new Thread(this);
		thread.start();
	}
	
	
	/**
	 * Clearing the field ends run's loop at its next check, because the running thread no longer
	 * equals thread.
	 */
	public void stop()
	{
		thread = null;
	}

	/**
	 * Fills the strip with black at alpha fadeAlpha; 250 gives 0xFA000000.
	 */
	private void rgbInit() {
		int color = fadeAlpha << 24;
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = color;
		}
	}
	
	/**
	 * Order matters: map first, then the fade overlay, then the HUD, with the characters drawn
	 * last so they appear on top.
	 */
	private void drawScreen(Graphics g) {
		drawMap(g);
		rgbInit();
		int yy = 0;
		// Fade overlay while Goku is in state SKILL5. The fifth skill button sets fadeAlpha to 250,
		// and it drops by 5 at most once per frame after 10 ms, so it takes about 50 frames to
		// reach 0.
		if (goku.getState() == Songoku.SKILL5 && fadeAlpha > 0) {
			if (System.currentTimeMillis() - fadeTime > 10) {
				fadeAlpha -= 5;
				fadeTime = System.currentTimeMillis();
			}
			// Draws the 10-row strip at y 0, 10, ... 310, which is 32 strips covering the full 320
			// rows.
			do {
				g.drawRGB(rgb, 0, SCREEN_WIDTH, 0, yy, SCREEN_WIDTH, 10, true);
				yy += 10;
			} while (yy < SCREEN_HEIGHT);
		}
		drawInfo(g);
		drawCharacter(g);
	}
	
	/**
	 * The Yes handler asks for purchase 4 and clears the flags so one press sends one request. The
	 * revival itself happens later in update, once smsSent is true. No saves the game and leaves
	 * for the menu.
	 */
	private void drawSelectRebirth(Graphics g) {
		drawDialog(g, " Hồi sinh tại chỗ hoặc quay trở lại điểm khởi đầu. Bạn có muốn hồi sinh tại chỗ?");
		drawYesButton(g);
		drawNoButton(g);

		if (selectYes)
		{
			sendMess(4);
			selectNo = false;
			selectYes = false;
		} else if (selectNo) {
			outToMenu = true;
			selectNo = false;
			selectYes = false;
			dragonBall.saveData();
		}
	}
	
	/**
	 * Stages 1 and 2 show no dialog. Stage 3 offers item 1 unless already active, and either
	 * answer leaves for the menu. From stage 4 on, two offers follow in turn: item 2
	 * (isStoneAnswered marks it answered), then item 3 (isRingAnswered). Play starts once both
	 * are answered.
	 */
	private void drawSelect(Graphics g) {
		if (stage >= 3) {
			switch (stage) {
			case 3:
				// Once activated, stage 3 asks nothing and play starts at once.
				if (isActive != 0) {
					isSelecting = false;
				} else {
					drawDialog(g, "Hành trình của Sôngôku mới chỉ vừa bắt đầu. Đại hội võ lâm vẫn đang ở phía trước. Bạn có muốn tiếp tục ?");
					drawYesButton(g);
					drawNoButton(g);
					// After Yes the screen still leaves for the menu, the same as after No.
					if (selectYes) {
						sendMess(1);
						isSelecting = false;
						outToMenu = true;
					} else if (selectNo) {
						outToMenu = true;
						isSelecting = false;
					}
				}
				break;
			default:
				// The stone offer is shown first; answering it either way switches the next frames
				// to the ring offer.
				if (!isStoneAnswered) {
					drawDialog(g,
							"Sử dụng Ngọc thần sẽ tăng khả năng hồi phục sau khi ra chưởng. Bạn có muốn sử dụng không?");
					g.drawImage(stone, (width-stone.getWidth())/2, 10, 0);
					drawYesButton(g);
					drawNoButton(g);

					if (selectYes) {
						sendMess(2);
						isStoneAnswered = true;
						selectNo = false;
						selectYes = false;
					} else if (selectNo) {
						isStoneAnswered = true;
						selectNo = false;
						selectYes = false;
					}
				} else {
					drawDialog(g, "Vòng bảo vệ sẽ giúp Gô ku tăng sức mạnh chống đỡ. Bạn có muốn sử dụng?");
					drawYesButton(g);
					drawNoButton(g);

					if (selectYes) {
						sendMess(3);
						isRingAnswered = true;
						selectNo = false;
						selectYes = false;
					} else if (selectNo) {
						isRingAnswered = true;
						selectNo = false;
						selectYes = false;
					}
					// Checked after the input, so the frame that records the ring answer also ends
					// selection.
					if (isRingAnswered) {
						isSelecting = false;
					}
				}
				break;
			}
		} else {
			isSelecting = false;
		}
	}
	
	
	/**
	 * Each bar's width is current value * 63 / maximum. For example, Goku's blood 2500 gives 2500
	 * * 63 / 5000 = 31 px. Math.max(0, ...) keeps Goku's bars from going negative.
	 */
	private void drawInfo(Graphics g) {
		g.drawRegion(avatar, 0, 0, 32, 32, 0, 0, 0, 0);
		g.drawRegion(magic, 0, 0, Math.max(0, goku.infoMagic * 63 / 500), 8,
				0, 34, 8, 0);
		g.drawRegion(gokuName, 0, 0, 29, 9, 0, 1, 33, 0);

		g.drawRegion(blood, 0, 0, Math.max(0, goku.infoBlood * 63 / 5000), 10,
				0, 34, 13, 0);
		
		// The KO picture is drawn offset by 34 and 18 px from the screen centre while update is
		// counting koFrames.
		if (isLevelUp)
			g.drawImage(kO, (width / 2) - 34, (height / 2) - 18);
		switch (stage) {
		case 1:
			// Boss bars use transform 2 and are placed at width - 37 - length, so the right end
			// stays at x 443 and the bar shortens from the left. For example, bear blood 2000
			// gives 31 px at x 412. Math.max(1, ...) keeps the width at least 1.
			g.drawRegion(avatar, 64, 0, 32, 32, 0, width - 34, 0, 0);
			// The stage 1 boss magic bar is always drawn full at 63 px.
			g.drawRegion(magic, 0, 0, 63, 8, 2, width - 100, 8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, bear.infoBlood * 63 / 4000), 10, 2,
					Math.max(1, width - 37 - bear.infoBlood * 63 / 4000),
					13, 0);
			g.drawRegion(bossName, 0, 0, 53, 9, 0, width - 53, 35, 0);
			break;
		case 2:
			g.drawRegion(avatar, 96, 0, 32, 32, 0, width - 34, 0, 0);
			g.drawRegion(magic, 0, 0,
					Math.max(1, yamcha.infoMagic * 63 / 450), 8, 2,
					Math.max(1, width - 37 - yamcha.infoMagic * 63 / 450),
					8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, yamcha.infoBlood * 63 / 5000), 10, 2,
					Math.max(1, width - 37 - yamcha.infoBlood * 63 / 5000),
					13, 0);
			g.drawRegion(bossName, 0, 0, 42, 9, 0, width - 42, 35, 0);
			break;
		case 3:
			g.drawRegion(avatar, 32, 0, 32, 32, 0, width - 34, 0, 0);
			g.drawRegion(magic, 0, 0,
					Math.max(1, karillin.infoMagic * 63 / 500), 8, 2,
					Math.max(1, width - 37 - karillin.infoMagic * 63 / 500),
					8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, karillin.infoBlood * 63 / 5000), 10, 2,
					Math.max(1, width - 37 - karillin.infoBlood * 63 / 5000),
					13, 0);
			g.drawRegion(bossName, 0, 0, 37, 9, 0, width - 37, 35, 0);
			break;
		case 4:
			g.drawRegion(avatar, 320, 0, 32, 32, 0, width - 34, 0, 0);
			g.drawRegion(magic, 0, 0,
					Math.max(1, giran.infoMagic * 63 / 600), 8, 2,
					Math.max(1, width - 37 - giran.infoMagic * 63 / 600),
					8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, giran.infoBlood * 63 / 5000), 10, 2,
					Math.max(1, width - 37 - giran.infoBlood * 63 / 5000),
					13, 0);
			g.drawRegion(bossName, 0, 0, 30, 9, 0, width - 30, 35, 0);
			break;
		case 5:
			g.drawRegion(avatar, 288, 0, 32, 32, 0, width - 34, 0, 0);
			g.drawRegion(magic, 0, 0,
					Math.max(1, nam.infoMagic * 63 / 600), 8, 2,
					Math.max(1, width - 37 - nam.infoMagic * 63 / 600),
					8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, nam.infoBlood * 63 / 4500), 10, 2,
					Math.max(1, width - 37 - nam.infoBlood * 63 / 4500),
					13, 0);
			g.drawRegion(bossName, 0, 0, 23, 9, 0, width - 23, 35, 0);
			break;
		case 6:
			g.drawRegion(avatar, 224, 0, 32, 32, 0, width - 34, 0, 0);
			g.drawRegion(magic, 0, 0,
					Math.max(1, shinhan.infoMagic * 63 / 600), 8, 2,
					Math.max(1, width - 37 - shinhan.infoMagic * 63 / 600),
					8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, shinhan.infoBlood * 63 / 6000), 10, 2,
					Math.max(1, width - 37 - shinhan.infoBlood * 63 / 6000),
					13, 0);
			g.drawRegion(bossName, 0, 0, 22, 9, 0, width - 22, 35, 0);
			break;
		case 7:
			g.drawRegion(avatar, 128, 0, 32, 32, 0, width - 34, 0, 0);
			g.drawRegion(magic, 0, 0,
					Math.max(1, chun.infoMagic * 63 / 600), 8, 2,
					Math.max(1, width - 37 - chun.infoMagic * 63 / 600),
					8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, chun.infoBlood * 63 / 6500), 10, 2,
					Math.max(1, width - 37 - chun.infoBlood * 63 / 6500),
					13, 0);
			g.drawRegion(bossName, 0, 0, 63, 9, 0, width - 63, 35, 0);
			break;
		case 8:
			g.drawRegion(avatar, 192, 0, 32, 32, 0, width - 34, 0, 0);
			g.drawRegion(magic, 0, 0,
					Math.max(1, picolo.infoMagic * 63 / 700), 8, 2,
					Math.max(1, width - 37 - picolo.infoMagic * 63 / 700),
					8, 0);
			g.drawRegion(blood, 0, 0,
					Math.max(1, picolo.infoBlood * 63 / 8000), 10, 2,
					Math.max(1, width - 37 - picolo.infoBlood * 63 / 8000),
					13, 0);
			g.drawRegion(bossName, 0, 0, 36, 9, 0, width - 36, 35, 0);
			break;
		default:
			break;

		}

	}
	
	/**
	 * Objects drawn later appear on top. Goku is drawn after the boss except at stage 2, where
	 * Puala covers him, and stage 8, where Picolo does. The added offsets shift each figure
	 * vertically against the shared deltaY.
	 */
	private void drawCharacter(Graphics g) {
		switch (stage) {
		case 1:
			bear.drawBear(g, deltaX, deltaY);
			goku.drawGoku(g, deltaX, deltaY - 5);
			break;
		case 2:
			yamcha.drawYamcha(g, deltaX, deltaY + 18);
			goku.drawGoku(g, deltaX, deltaY - 5);
			puala.drawPuala(g, deltaX, deltaY - 20);
			break;
		case 3:
			if (goku != null) {
				karillin.drawKarillin(g, deltaX, deltaY + 10);
			}
			goku.drawGoku(g, deltaX, deltaY - 5);
			break;
		case 4:
			giran.drawGiran(g, deltaX, deltaY + 10);
			goku.drawGoku(g, deltaX, deltaY + 10);
			break;
		case 5:
			nam.drawNam(g, deltaX, deltaY + 10);
			goku.drawGoku(g, deltaX, deltaY + 10);
			break;
		case 6:
			shinhan.drawShinhan(g, deltaX, deltaY + 16);
			goku.drawGoku(g, deltaX, deltaY + 10);
			break;
		case 7:
			chun.drawChun(g, deltaX, deltaY + 10);
			goku.drawGoku(g, deltaX, deltaY + 10);
			break;
		case 8:
			goku.drawGoku(g, deltaX, deltaY + 10);
			picolo.drawPicolo(g, deltaX, deltaY + 10);
			break;
		default:
			break;

		}

	}
	
	

		/**
		 * Loads the shared HUD and dialog images, then the map and boss name for the current
		 * stage. Stages 4 to 7 share one arena map. update calls it again after stage++ and after
		 * removeSprite, so the layer manager holds one background at a time. For a stage outside 1
		 * to 8 the switch loads nothing, and background1Image keeps its earlier value.
		 */
		private void loadMap() {
			avatar = Image.createImage("/other/avatar.png");
			blood = Image.createImage("/other/mau.png");
			magic = Image.createImage("/other/phep.png");
			gokuName = Image.createImage("/other/goku1.png");
			kO = Image.createImage("/other/KO.png");
			stone = Image.createImage("/effects/mpStone.png");
			table = Image.createImage("/menu/table.png");
			buttonYes = Image.createImage("/menu/yes.png");
			buttonNo = Image.createImage("/menu/no.png");
                        okImage = Image.createImage("other/ok.png");

			switch (stage) {

			case 1:
				background1Image = Image.createImage("/map/map1.png");
				bossName = Image.createImage("/other/bear.png");
				break;
                        case 2:
                                background1Image = Image.createImage("/map/map2.png");
                                bossName = Image.createImage("/other/yamcha1.png");
                                break;
			case 3:
				background1Image = Image.createImage("/map/map3.png");
				bossName = Image.createImage("/other/kar.png");
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				background1Image = Image.createImage("/map/vo-dai.png");
				if (stage == 4)
					bossName = Image.createImage("/other/giran.png");
				else if (stage == 5)
					bossName = Image.createImage("/other/nam.png");
				else if (stage == 6)
					bossName = Image.createImage("/other/tien.png");
				else {
					bossName = Image.createImage("/other/jackiechun.png");
				}
				break;
			case 8:
				background1Image = Image.createImage("/map/pocolo.png");
				bossName = Image.createImage("/other/picolo.png");
				break;
			default:
				break;
			}
			// The background sprite is aligned to the bottom of the 320 px screen. Its image size
			// becomes the map size used for scrolling in drawMap.
			background1 = new Sprite(background1Image);
			mapWidth = background1Image.getWidth();
			mapHeight = background1Image.getHeight();
			background1.setPosition(0, height - background1.getHeight());
			lm.append(background1);
			// Ground line at y 265, returned by getGround.
			ground=SCREEN_HEIGHT-55;
		}

                public int ground;
                public int getGround()
                {
                    return ground;
                }
		/**
		 * Fills a stage-coloured sky, then paints the map. At stages 1 and 2 the map is drawn 40
		 * px above the bottom, plus a mirrored copy at its right edge when the screen is wider
		 * than the map.
		 */
		private void drawMap(Graphics g) {
			switch (stage) {
	
			case 1:
				g.setColor(0x18B0F8);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.drawImage(background1Image, 0,
						height - background1Image.getHeight() - 40, 0);
				if (width > background1Image.getWidth()) {
					// mirrored copy to fill the rest of the screen
					g.drawRegion(background1Image, 0, 0,
							background1Image.getWidth(),
							background1Image.getHeight(), 2,
							background1Image.getWidth(), height
									- background1Image.getHeight() - 40,
							0);
				}
				lm.paint(g, 0, 0);
				break;
                        case 2:
				g.setColor(0xD8C058);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.drawImage(background1Image, 0,
						height - background1Image.getHeight() - 40, 0);
				if (width > background1Image.getWidth()) {
					g.drawRegion(background1Image, 0, 0,
							background1Image.getWidth(),
							background1Image.getHeight(), 2,
							background1Image.getWidth(), height
							- background1Image.getHeight() - 40,
							0);
				}
				lm.paint(g, 0, 0);
				break;
			case 3:
				g.setColor(0x90e0);
				g.fillRect(0, 0, getWidth(), getHeight());
				lm.paint(g, 0, 0);
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				g.setColor(0x90e0);
				g.fillRect(0, 0, getWidth(), getHeight());
				lm.paint(g, 0, 0);
				break;
			default:
				break;
			}

			// Clamps scrolling so the view never passes the map's right edge. For an 800 px map,
			// Goku at x 500 gives viewPortX 320, not 500.
			if (goku.getX() > mapWidth - width) {
				viewPortX = mapWidth - width;
			} else {
				viewPortX = goku.getX();
			}
			// Set after lm.paint in this call, so the new window applies from the next frame's
			// paint.
			lm.setViewWindow(viewPortX, 0, width, height);

		}

		

		/**
		 * Does nothing; input comes from the pointer handlers.
		 */
		@Override
		public void keyReleased(int keyCode) {
		}
		/**
		 * State WIN means the stage was won. The KO image then shows for 20 frames, about 0.8 s at
		 * 40 ms per frame, before the next stage loads. State DOWN means Goku is down.
		 */
		private void update()
		{
			if (goku.getState() == Songoku.WIN) {
				if (koFrames < 20) {
					koFrames++;
					isLevelUp = true;
				} else {
					koFrames = 0;
					isLevelUp = false;
					isPlay = true;
					endGame = true;
					// The old background is removed and the old characters freed while stage still
					// holds the cleared stage's number. clearCharacter switches on stage, so it
					// must run before stage++.
					removeSprite();
					clearCharacter();
									
					// endGame stays true, so the next frames show the intro for the new stage
					// until OK is pressed in pointerPressed.
					stage++;
					loadMap();
					createGoku();
					createBoss();
				}
				// These resets and the interstitial call run on every frame while Goku stays in
				// state WIN.
				dragonBall.isRebirth = 0;
				dragonBall.isDefence = 0;
				this.dragonBall.isStone = 0;
				smsSent =  false;
				dragonBall.showInterstitial();
			} else if (goku.getState() == Songoku.DOWN)
			{
				// In isAds mode each fall costs a life. For example, 3 lives become 2 and Goku
				// stands again with 5000 blood and 500 magic. At 0 lives the next loop pass leaves
				// for the menu.
				if (dragonBall.isAds) {
					gokuLife--;
					if (gokuLife > 0)
					{
						isGokuDie = false;
						goku.setState(Songoku.STAND);
						goku.infoBlood = 5000;
						goku.infoMagic = 500;
						resume();
					}
					else {
						outToMenu = true;
					}
					dragonBall.showInterstitial();
				}
				else if (smsSent) {
					isGokuDie = false;
					goku.setState(Songoku.STAND);
					goku.infoBlood = 5000;
					goku.infoMagic = 500;
					resume();
					dragonBall.isRebirth = 0;
					smsSent =  false;
				}
			}
		}
		/**
		 * Calls resume on every enemy of the current stage after Goku is revived.
		 */
		private void resume()
		{
			switch (stage) {
			case 1:
				bear.resume();
				break;
			case 2:
				yamcha.resume();
				puala.resume();
				break;
			case 3:
				karillin.resume();
				break;
			case 4:
				giran.resume();
				break;
			case 5:
				nam.resume();
				break;
			case 6:
				shinhan.resume();
				break;
			case 7:
				chun.resume();
				break;
			case 8:
				picolo.resume();
			default:
				break;
			}
		}
		
		/**
		 * Drops the image references so the menu screen does not keep them. run calls it right
		 * after clearCharacter when leaving to the menu.
		 */
		private void freeResource()
		{
			buttonYes = null;
			table = null;
			avatar = null;
			background1Image = null;
			buttonNo = null;
			stone = null;
			kO = null;
			bossName = null;
			gokuName = null;
			magic = null;
			blood = null;
			background3 = null;
			background2 = null;
			background1 = null;
		}

		/**
		 * Frees the images of the current stage's enemies and nulls them along with Goku. The
		 * switch uses stage, so call it before stage changes.
		 */
		public void clearCharacter() {
			goku = null;
			switch (stage) {
			case 1:
				if (bear != null)
					bear.freeImage();
				bear = null;
				break;
			case 2:
				yamcha.freeImage();
                                puala.freeImage();
				yamcha = null;
                                puala = null;
				break;
			case 3:
				karillin.freeImage();
				karillin = null;
				break;
			case 4:
				giran.freeImage();
				giran = null;
				break;
			case 5:
				nam.freeImage();
				nam = null;
				break;
			case 6:
				shinhan.freeImage();
				shinhan = null;
				break;
			case 7:
				chun.freeImage();
				chun = null;
				break;
			case 8:
				picolo.freeImage();
				picolo = null;
			default:
				break;
			}
		}
	
	
	/**
	 * Advances the game only when Goku exists and no dialog is pending, or in isAds mode. update
	 * runs before the characters' process calls, so a win or revival is handled first.
	 */
	private void updateGame() {
		if (goku != null && (!isSelecting || dragonBall.isAds)) {
			update();
			switch (stage) {
			case 1:
				goku.process();
				if (bear != null)
					bear.process();
				break;
                                case 2:
                                        goku.process();
                                        yamcha.process();
                                        puala.process();
                                        break;
			case 3:
				goku.process();
				karillin.process();
				break;
			case 4:
				goku.process();
				giran.process();
				break;
			case 5:
				goku.process();
				nam.process();
				break;
			case 6:
				goku.process();
				shinhan.process();
				break;
			case 7:
				goku.process();
				chun.process();
				break;
			case 8:
				goku.process();
				picolo.process();
			default:
				break;
			}
		}
	}
	
	/**
	 * Takes the current background sprite out of the layer manager before loadMap appends the next
	 * one.
	 */
	public void removeSprite()
	{
		lm.remove(background1);
	}

	@Override
	public void run() {
		// Every draw call in the loop targets the off-screen buffer.
		Graphics g = mBufferImage.getLGraphics();
		int count = 0;
		// Ends when stop() clears thread or when isPlay becomes false.
		while(Thread.currentThread() == thread && isPlay)
		{
			// count reaches 100 after 100 increments and is then reset, so a garbage collection is
			// requested every 101 frames.
			if (count == 100) {
				Runtime.getRuntime().gc();
				count = 0;
			}else{
				count++;
			}
			// isAds mode skips every yes/no dialog.
			if (dragonBall.isAds) 
			{
				isSelecting = false;
			}
			startTime = System.currentTimeMillis();
			// Saves, frees characters and images, and switches to the existing menu or a new one.
			// The flag is cleared so this runs once.
			if (outToMenu)
			{
				dragonBall.saveData();
				clearCharacter();
				freeResource();
				if (dragonBall.menu == null) {
					dragonBall.menu  = new MainMenu(dragonBall);
				}
				dragonBall.setCanvasScreen(dragonBall.menu);
				outToMenu = false;
			} 
			else if (endGame) {
				// Shows the intro text each frame until pointerPressed clears endGame.
				drawIntroduce(stage, g);
			}
			else {
				if (!dragonBall.isAds)
				{
					// Dialog frames draw no fight and do not advance it. While Goku is down, the
					// rebirth dialog replaces the fight picture, but keys and updateGame still
					// run.
					if (isSelecting) {
						drawSelect(g);
					} else if (goku != null) {
						if (goku.getState() == Songoku.DOWN) {
							drawSelectRebirth(g);
						} else {
							drawScreen(g);
							mMoveController.paint(g);
							drawItemControl(g);
						}
						// The current touch flags are handed to Goku before updateGame processes
						// him.
						goku.setKey(isLeft, isRight, isUp, isDown, isFire,
								isSkill1, isSkill2, isSkill3, isSkill5);
						updateGame();
					}
				}
				else {
					if (goku!= null) {
						drawScreen(g);
						mMoveController.paint(g);
						drawItemControl(g);
						goku.setKey(isLeft, isRight, isUp, isDown, isFire,
								isSkill1, isSkill2, isSkill3, isSkill5);
						updateGame();
					}
				}

			}
			// Pads each frame to 40 ms. A 15 ms frame sleeps 25 ms; a frame over 40 ms does not
			// sleep.
			endTime = System.currentTimeMillis();
			try {
				Thread.sleep(Math.max(0 ,40 - (endTime - startTime)));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
                        // The buffer is shown after the sleep, at the end of every pass, including
                        // dialog and intro passes.
                        flushGraphics(this);
		}
	}
    /**
     * Clears the vertical, fire and skill flags but leaves isLeft and isRight as they are.
     */
    public void deleteKey(){
        isUp = false;
        isDown = false;
        isFire = false;
         isSkill1 = false;
        isSkill2 = false;
         isSkill3 = false;
        isSkill5 = false;
    }
	/**
	 * Clears to black and shows the text for stages 1 to 9. Stage 9 is reached after the last win,
	 * and drawText shows the closing text for it.
	 */
	private void drawIntroduce(int stage, Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height);
		switch (stage) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			drawText(g);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Stacks the five skill icons up from the bottom-right corner, 2 px from the right edge with 5
	 * px gaps, skill1.png at the bottom. pointerPressed rebuilds the same layout for its hit
	 * tests.
	 */
	private void drawItemControl(Graphics g)
	{
		Image[] itemControl = new Image[5];
		for (int i = 1; i < 6; i++) {
			itemControl[i - 1] = Image.createImage("other/skill" + i + ".png");
		}
		int posX = SCREEN_WIDTH - itemControl[0].getWidth() - 2;
		int posY = SCREEN_HEIGHT - itemControl[0].getHeight() - 5;
		for (int i = 0, length = itemControl.length; i < length; i++) {
			g.drawImage(itemControl[i], posX, posY);
			posY -= itemControl[i].getHeight() + 5;
		}
	}

	/**
	 * Converts device coordinates to logical ones and sets direction flags from the controller's
	 * result. value[0] is horizontal (1 right, -1 left) and value[1] is vertical (1 down, -1 up).
	 * Opposite flags are always cleared, and 0 clears both.
	 */
	@Override
	public void pointerMove(double x, double y) {
		byte[] value;
		if (thread != null && isPlay)
		{
                    value = mMoveController.pointerMove((float)(x/SCALE_WIDTH), (float)(y/SCALE_HEIGHT));
                    if (goku != null) {
                            if (value[0] == 1) {
                                    isRight = true;
                                    isLeft = false;
                            } else if (value[0] == -1) {
                                    isRight = false;
                                    isLeft = true;
                            } else {
                                    isLeft = false;
                                    isRight = false;
                            }

                            if (value[1] == 1) {
                                    isDown = true;
                                    isUp = false;
                            } else if (value[1] == -1) {
                                    isDown = false;
                                    isUp = true;
                            } else {
                                    isDown = false;
                                    isUp = false;
                            }
                    }
                }
	}

	/**
	 * Handles one touch in logical coordinates, checked in priority order: the dialog buttons
	 * while selecting, then the OK button while endGame, then the rebirth buttons while Goku is
	 * down, then the skill column when the move controller reported no direction, and finally a
	 * direction.
	 */
	@Override
	public void pointerPressed(double x, double y) {
		byte[] value;
		if (thread != null)
		{
                    double scaledX = x / SCALE_WIDTH;
                    double scaledY = y / SCALE_HEIGHT;
                    value = mMoveController.pointerPressed((float) scaledX, (float) scaledY);

                        // A press only sets selectYes or selectNo; the next drawSelect frame reads
                        // and clears it.
                        if (isSelecting) {
                                int posX = 30;
                                int posY = height - buttonNo.getHeight() - 40;
                                if ((scaledX) >= posX && (scaledX) <= posX + buttonNo.getWidth()
                                                && (scaledY) >= posY && (scaledY) <= posY + buttonNo.getHeight()) {
                                        selectNo = true;
                                }
                                posX = width - buttonYes.getWidth() - 30;
                                posY = height - buttonYes.getHeight() - 40;
                                if ((scaledX) >= posX && (scaledX) <= posX + buttonYes.getWidth()
                                                && (scaledY) >= posY && (scaledY) <= posY + buttonYes.getHeight()) {
                                        selectYes = true;
                                }
                        } else if (endGame) {
                                int posX = (width - okImage.getWidth()) / 2;
                                int posY = height - okImage.getHeight() - 20;
                                if ((scaledX) >= posX && (scaledX) <= posX + okImage.getWidth()
                                                && (scaledY) >= posY && (scaledY) <= posY + okImage.getHeight()) {
                                        // Stages up to 8 go back to the item dialogs for the new
                                        // stage. After the final win stage is 9, so OK leaves for
                                        // the menu.
                                        if (stage <= 8) {
                                                endGame = false;
                                                isSelecting = true;
                                                isRingAnswered = false;
                                                isStoneAnswered = false;
                                                selectYes = false;
                                                selectNo = false;
                                        } else {
                                                outToMenu = true;
                                        }
                                }
                        } else if (goku != null) {
                                // Same button rectangles as drawYesButton and drawNoButton;
                                // drawSelectRebirth consumes the flag.
                                if (goku.getState() == Songoku.DOWN) {
                                        int posX = 30;
                                        int posY = height - buttonNo.getHeight() - 40;
                                        if ((scaledX) >= posX && (scaledX) <= posX + buttonNo.getWidth()
                                                        && (scaledY) >= posY && (scaledY) <= posY + buttonNo.getHeight()) {
                                                selectNo = true;
                                        }
                                        posX = width - buttonYes.getWidth() - 30;
                                        posY = height - buttonYes.getHeight() - 40;
                                        if ((scaledX) >= posX && (scaledX) <= posX + buttonYes.getWidth()
                                                        && (scaledY) >= posY && (scaledY) <= posY + buttonYes.getHeight())
                                                selectYes = true;

                                } else if (value[0] == 0 && value[1] == 0) {
                                        Image[] itemControl = new Image[5];
                                        for (int i = 1; i < 6; i++) {
                                                itemControl[i - 1] = Image.createImage("other/skill" + i + ".png");
                                        }
                                        // Recomputes the icon column of drawItemControl. If each
                                        // icon were 50 px tall, the bottom button (fire) would
                                        // span y 265 to 315 and the next one would start at y 210.
                                        int posX = SCREEN_WIDTH - itemControl[0].getWidth() - 2;
                                        int posY = SCREEN_HEIGHT - itemControl[0].getHeight() - 5;
                                        if ((scaledX) >= posX && (scaledX) <= posX + itemControl[0].getWidth()
                                                        && (scaledY) >= posY && (scaledY) <= posY + itemControl[0].getHeight()) {
                                                isFire = true;
                                        }

                                        posY -= itemControl[0].getHeight() + 5;
                                        if ((scaledX) >= posX && (scaledX) <= posX + itemControl[1].getWidth()
                                                        && (scaledY) >= posY && (scaledY) <= posY + itemControl[1].getHeight()) {
                                                isSkill1 = true;
                                        }
                                        posY -= itemControl[1].getHeight() + 5;
                                        if ((scaledX) >= posX && (scaledX) <= posX + itemControl[2].getWidth()
                                                        && (scaledY) >= posY && (scaledY) <= posY + itemControl[2].getHeight()) {
                                                isSkill2 = true;
                                        }
                                        posY -= itemControl[2].getHeight() + 5;
                                        if ((scaledX) >= posX && (scaledX) <= posX + itemControl[3].getWidth()
                                                        && (scaledY) >= posY && (scaledY) <= posY + itemControl[3].getHeight()) {
                                                isSkill3 = true;
                                        }
                                        posY -= itemControl[3].getHeight() + 5;
                                        if ((scaledX) >= posX && (scaledX) <= posX + itemControl[4].getWidth()
                                                        && (scaledY) >= posY && (scaledY) <= posY + itemControl[4].getHeight()) {
                                                isSkill5 = true;
                                                // Starting the fifth skill also restarts the fade
                                                // overlay that drawScreen fades out while Goku is in
                                                // SKILL5.
                                                fadeAlpha = 250;
                                        }
                                } else {
                                        // Unlike pointerMove, a press only sets flags to true;
                                        // pointerReleased clears them.
                                        if (value[0] == 1) {
                                                isRight = true;
                                        } else if (value[0] == -1) {
                                                isLeft = true;
                                        }
                                        if (value[1] == 1) {
                                                isDown = true;
                                        } else if (value[1] == -1) {
                                                isUp = true;
                                        }
                                }
                        }
                }
	}

	/**
	 * Lifting the finger clears every direction, fire and skill flag at once, so a skill stays
	 * active only while held.
	 */
	@Override
	public void pointerReleased(double x, double y) {
		if (thread != null && isPlay) {
                    mMoveController.pointerReleased((float)(x/SCALE_WIDTH), (float)(y/SCALE_HEIGHT));
                        if (goku != null) {
                                isLeft = false;
                                isRight = false;
                                isUp = false;
                                isDown = false;
                                isFire = false;
                                isSkill1 = false;
                                isSkill2 = false;
                                isSkill3 = false;
                                isSkill5 = false;
                        }
                }
	}

	@Override
	public void keyPressed(int keyCode) {

	}
	
	/**
	 * Reads the item recorded in mRegisterInfo. Items 1 to 3 set the saved activation, stone and
	 * defence flags on dragonBall, not this screen's isActive. Item 4 sets the flags that update
	 * uses to revive Goku.
	 */
	public void buySuccess()
	{
		switch (mRegisterInfo.item) {
		case 1:
			dragonBall.isActive = 1;
			break;
		case 2:
			dragonBall.isStone = 1;
			break;
		case 3:
			dragonBall.isDefence = 1;
			break;
		case 4:
			smsSent = true;
			dragonBall.isRebirth = 1;
		default:
			break;
		}
	}
	
	/**
	 * Does nothing, so a failed purchase leaves the dialog flags as they were.
	 */
	public void buyFail()
	{

	}
	
	/**
	 * Creates the registration object if there is none, then passes the item number (1 to 4 in
	 * this screen's dialogs) to it with this screen.
	 */
	public void sendMess(int number)
	{
		if (mRegisterInfo == null)
			mRegisterInfo = new RegisterInfo(dragonBall, this);
		mRegisterInfo.buyItem(this, number);
	}
	/**
	 * Restarts the background music before the base class resumes.
	 */
	@Override
	public void onResume() {
		bg_music.play();
		super.onResume();
	}
	/**
	 * Returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		return false;
	}

	/**
	 * The text is chosen by stage - 1, the stage just cleared. After stage 1, stage is 2 and case
	 * 1 introduces Yamcha. isAds selects the English texts. Values outside 1 to 8 leave introText
	 * as it was.
	 */
	private void drawText(Graphics g) {
		if (!dragonBall.isAds)
		{
			switch (stage - 1) {
			case 1:
				introText = "Yamcha trước đây vốn là trùm cướp bóc kiêm chuyên gia nhát gái. Hãy cẩn thận vì Yamcha có khả năng bắn tên lửa cực mạnh và sự trợ giúp đắc lực của anh bạn mèo với chiêu thả đạn bất thình lình !";
				break;
			case 2:
				introText = "Anh bạn sư cọ đầu trọc với khả năng di chuyển và những ngón đòn tương tự từ sư phụ Ka mê . Hãy cố gắng hết sức để vượt qua Krilin và tham gia đại hội võ thuật toàn thế giới.";
				break;
			case 3:
				introText = "Đừng để rồng béo ục ịch là chướng ngại vật trên con đường đến chức vô địch của Sôn-gô-ku";
				break;
			case 4:
				introText = "Nhân vật bí hiểm có tốc độ di chuyển cực nhanh cùng đòn đánh điển hình là phi thân với tốc độ như đạn bắn.";
				break;
			case 5:
				introText = "Chú ý những tuyệt chiêu của nhân vật 3 mắt : đá cao, nhất dương chỉ,.. này nhé ! chiến thắng để có cơ hội chạm trán những đối thủ đáng gườm khác.";
				break;
			case 6:
				introText = "Nhân vật nguy hiểm với những chiêu thức khôn ngoan. Hãy sử dụng khéo léo những gì học được từ sư phụ Ka-mê để giành chiến thắng.";
				break;
			case 7:
				introText = "Đại ma vương Picolo gian ác, nham hiểm. Đánh thắng Picolo và cứu thế giới khỏi nguy cơ diệt vong. Nhưng hãy cẩn thận vì Picolo có khả năng tàng hình";
				break;
			case 8:
				introText = "Songoku đã trở thành nhà vô địch của đại hội võ lâm toàn thế giới. Hẹn gặp lại  chú khỉ con tốt bụng trong những hành trình tiếp theo !!!";
				break;
			default:
				break;
			}
		}
		else {
			switch (stage - 1) {
			case 1:
				introText = "Yamcha was once a robber as well as a scared -of-girl person. Be careful because Yamcha is able to shoot really powerful rockets with the support of sudden bombs from his friend, a cat.";
				break;
			case 2:
				introText = "Krilin is a bonze with the capacity of flexible movement and similar skills from Kame master. Try your best to overcome him and take part in the world martial arts tournament.";
				break;
			case 3:
				introText = "Don’t let the fat dragon be your barrier on the way to Songoku’s championship";
				break;
			case 4:
				introText = "A mysterious person  has  extremely fast speed and a typical skill : dash like a bullet";
				break;
			case 5:
				introText = "Note special skills of 3-eyes character : high kicks, the special beam cannon..  ! Defeat all to have the opportunity to encounter  many other enemies.";
				break;
			case 6:
				introText = "This is a dangerous character with artful skills. Use skills learnt from Master Kame to win.";
				break;
			case 7:
				introText = "-\tKing Piccolo is a kind of artfulness, cruelty. Defeat king Piccolo and save the world from the destruction. Be aware of the invisibility of King Piccolo.";
				break;
			case 8:
				introText = "Songoku has become the champion of world martial arts tournament. See the lovey monkey next journeys!!!";
				break;
			default:
				break;
			}
		}
		// The text wraps in a box from (20, 20), 430 px wide (480 - 50) and 120 px tall (320 -
		// 200). The OK image sits centred 20 px above the bottom, the same rectangle
		// pointerPressed tests while endGame is true.
		g.setFont(Font.getFont(0, 1, 20));
		GraphicsUtils.drawString(g, introText, 0,
				introText.length(), (byte) 0, false, false, 0xFFFFFF, 20, 20,
				width - 50,
				height - 200);
		g.drawImage(okImage, (width - okImage.getWidth()) / 2, height - okImage.getHeight() - 20);
	}

	

	
}
