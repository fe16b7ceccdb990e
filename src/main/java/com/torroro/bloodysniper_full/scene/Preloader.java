/*
 * Shows the startup screen while game resources load on a background thread. onAddedToActivity
 * loads ten progress-bar textures, a logo and a background, attaches them with the logo on top,
 * and starts a LoaderThread. That thread runs CreateResources.load and stores each reported
 * percentage in percents. onManagedUpdate removes the logo after a 3-second timer, then swaps the
 * bar sprite for the texture matching the percentage. Once percents reaches 100 and a handler has
 * been registered through registerLoadingResourcesFinishedHandler, it calls that handler and
 * detaches everything.
 */
package com.torroro.bloodysniper_full.scene;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.CreateResources;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/* 
 * Этот класс создан
 * для загрузки картинок 
 * в прэлоадер при старте игры
**/
public class Preloader extends BaseScene {
	
	// ПРИВАТНЫЕ ПЕРЕМЕННЫЕ ********************************	
	private ITextureRegion[] mITextureRegions = null;
	/**
	 * While this is null, completion is never reported and the bar keeps being redrawn even at 100
	 * percent.
	 */
	private ILoadingResourcesFinishedHandler mLoadingResourcesFinishedHandler;
	private Sprite mProgress;
	private Sprite mBackground;
	private Sprite mLogoBackground;
	/**
	 * Becomes true once the timer callback detaches the logo; until then the progress bar is not
	 * swapped.
	 */
	private boolean mLogoRemoved = false;
	// прогресс закачки ресурсов в процентах
	public int percents;
	// поток для закачки ресурсов
	LoaderThread thrd = new LoaderThread();
	
	// КОНСТРУКТОР *****************************************
	public Preloader(BloodySniperActivity pActivity){
		ManagerScene.StatusLast = ManagerScene.SCENE_PRELOADER;
		setBloodySniperActivity(pActivity);
	}
	
	// ПРИВАТНЫЕ МЕТОДЫ ************************************
	// метод загрузки прогресс баров
	private ITextureRegion[] loadTexture(){
		
		// Ten bar images, each 30 pixels high, grow in width from 64 to 1024 pixels. Image i is
		// shown for progress from 10*i+1 to 10*(i+1) percent.
		ITextureRegion[] iTextureRegions = new ITextureRegion[10];
		iTextureRegions[0] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 64, 30, "preloader_001.jpg"
				);
		iTextureRegions[1] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 192, 30, "preloader_002.jpg"
				);
		iTextureRegions[2] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 576, 30, "preloader_003.jpg"
				);
		iTextureRegions[3] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 640, 30, "preloader_004.jpg"
				);	
		iTextureRegions[4] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 704, 30, "preloader_005.jpg"
				);	
		iTextureRegions[5] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 768, 30, "preloader_006.jpg"
				);
		iTextureRegions[6] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 832, 30, "preloader_007.jpg"
				);
		iTextureRegions[7] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 896, 30, "preloader_008.jpg"
				);	
		iTextureRegions[8] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 960, 30, "preloader_009.jpg"
				);	
		iTextureRegions[9] = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 1024, 30, "preloader_010.jpg"
				);
		
		return iTextureRegions;
	}
	
	// ПУБЛИЧНЫЕ МЕТОДЫ *************************************
	@Override
	public void onAddedToActivity() {
		// устанавливаем путь к текстурам
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/loader/");
		
		// загружаем текстуры для прогресс баров
		mITextureRegions = loadTexture();  
		
		// текстура логотипа для отображения при запуске игры
		ITextureRegion iLogoBgITextureRegion = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 1024, 600, "avko_bg.jpg"
				);
		
		// текстура фона прэлоадера
		ITextureRegion iBgITextureRegion = getBloodySniperActivity().getCreateResources().createTiledTextureRegionFromAsset(
				getBloodySniperActivity().getTextureManager(), 
				getBloodySniperActivity(), 1024, 600, "promo.jpg"
				);
		
		// подготовки для отображения
		mLogoBackground = new Sprite(0.0f, 0.0f, iLogoBgITextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager());
		mBackground = new Sprite(0.0f, 0.0f, iBgITextureRegion,
				getBloodySniperActivity().getVertexBufferObjectManager());	
		
		// The bar starts with the shortest image. Its y of 570 plus its 30-pixel height ends it at
		// 600, the bottom edge of the 1024x600 background.
		mProgress = new Sprite(0, 570, mITextureRegions[0], 
				getBloodySniperActivity().getVertexBufferObjectManager());
	
		// подключем
        attachChild(mBackground);
		attachChild(mProgress);
		// The logo is attached last, so it covers the background and the bar until the timer
		// detaches it.
		attachChild(mLogoBackground);
		
		// запускаем поток загрузки ресурсов
		new LoaderThread().start();
	}
	
	// регистрируем хендлер загрузки
	public void registerLoadingResourcesFinishedHandler(ILoadingResourcesFinishedHandler value) {
		mLoadingResourcesFinishedHandler = value;			
	}
	
	/**
	 * Runs on each engine update, and each call registers a new 3-second TimerHandler. Its
	 * callback detaches the logo and sets mLogoRemoved, which enables the bar swapping below.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// через 3 секунды логотип исчезает
		getBloodySniperActivity().getEngine().registerUpdateHandler(new TimerHandler(3f, new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mLogoBackground.detachSelf();
				mLogoRemoved = true;
			}	
		}));
		
		// проверяем окончание загрузки ресурсов
		if (percents >= 100 && mLoadingResourcesFinishedHandler != null) {
			// как только ресурсы закачаны все убираем и сообщаем об окончании загрузки
			mLoadingResourcesFinishedHandler.loadingResourcesFinished();
			// Children are detached right after the handler is told, so the preloader leaves
			// nothing of its own on screen.
			detachChildren();
		}else{
			// если логотип уже убран
			if(mLogoRemoved){
				// отображаем спрайты постепенно
				int i = (int) Math.floor((percents - 1) / 10);
				// The index comes from (percents - 1) / 10 with integer division. For example, 1
				// to 10 give 0, 55 gives 5 and 100 gives 9, while 0 also gives 0 because -1 / 10
				// truncates to 0. The old bar sprite is detached and a new one is attached at the
				// same position with that region.
				mProgress.detachSelf();
				mProgress = new Sprite(0, 570, mITextureRegions[i], 
						getBloodySniperActivity().getVertexBufferObjectManager());
				attachChild(mProgress);
			}
		}
	}
	
	// ПРИВАТНЫЕ КЛАССЫ **************************************
	// поток загрузки ресурсов,
	// передает данные для прогресса закачки 
	private class LoaderThread extends Thread implements CreateResources.ILoadResourcesCallback{
		/**
		 * Runs the resource load away from the engine's update thread, passing this object as the
		 * progress callback.
		 */
		public void run(){
			// начинаем загрузку ресурсов
			getBloodySniperActivity().getCreateResources().load(this);
		}
		/**
		 * Called by CreateResources.load with the progress. It only stores the value, which
		 * onManagedUpdate reads on its next call.
		 */
		public void loaded(int percent){
			percents = percent;
		}
	}
	
	// интерфейс обработчика окончания загрузки ресурсов
	public interface ILoadingResourcesFinishedHandler{
		/**
		 * Called from onManagedUpdate once percents reaches 100, after which the preloader
		 * detaches its children.
		 */
		void loadingResourcesFinished();
	}

}
