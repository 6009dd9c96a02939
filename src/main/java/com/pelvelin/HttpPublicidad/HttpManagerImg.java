/*
 * Downloads one ad image at construction and turns it into a drawable region. The response is
 * written to a temporary file in the network callback. The Texture is then created through
 * postRunnable on the render thread, where OpenGL calls are allowed. Until that runnable has run,
 * isLoadTexture is false and getHttpImg returns null; a non-200 reply keeps them that way, so the
 * ad is never chosen.
 */
package com.pelvelin.HttpPublicidad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HttpManagerImg implements Net.HttpResponseListener {

	public TextureRegion httpImg;
	private Texture textureHttp;
	private Net.HttpRequest request;

	public HttpManagerImg(String urlFoto, String pais, String idioma) {
		try {
			

		// The file name is the image key plus a suffix. For pais "ALL" the suffix is the language,
		// es or en, and any other language falls back to en; otherwise it is the country. Key
		// "promo" with pais "MX" fetches servidor()+"promo_MX.png"; with "ALL" and idioma "fr" it
		// fetches "promo_en.png".
		request = new Net.HttpRequest("GET");
		
		//CONTROLAR URL FULL O PARSEADA TODOS LOS PAISES ***ALL***

			if (pais.equals("ALL"))
				if (idioma.equals("es"))
					request.setUrl(HttpManagerTxt.servidor() + urlFoto+"_es.png");
				else
					request.setUrl(HttpManagerTxt.servidor() + urlFoto+"_en.png");
			else
				request.setUrl(HttpManagerTxt.servidor() + urlFoto +"_"+ pais + ".png");

		Gdx.net.sendHttpRequest(request, this);
		
		} catch (Exception ex) {
		}
	
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		
		try {

			if (httpResponse.getStatus().getStatusCode() == 200 ) {
		
				final FileHandle tmpImg = FileHandle.tempFile("texture");
			
				tmpImg.write(httpResponse.getResultAsStream(), false);
				
		    	Gdx.app.postRunnable(new Runnable() {
		    	    @Override
		    	    public void run() {
		    	    	
		    	    	textureHttp = new Texture(tmpImg);
		    	    	textureHttp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		    	    	httpImg = fixBleedingAndflip(new TextureRegion(textureHttp, 0, 0, textureHttp.getWidth(), textureHttp.getHeight()));
		    	 	    	   	    	
		    	    }
		    	});

		    	
		    } else {
		    	textureHttp = null;
		    	httpImg = null;
		        
		    }
			
		} catch (Exception e) {
			  
		}

	}

	@Override
	public void failed(Throwable t) {
		
		Gdx.app.error("ERRORHTTP", "failed to load", t);
	
	}

	@Override
	public void cancelled () {
		Gdx.app.log("ERRORHTTP", "load cancelled");
	}
	

	public Boolean isLoadTexture() {
		if (textureHttp == null)
			return false;
		else
			return true;
	}
	
	public TextureRegion getHttpImg() {
		return httpImg;
	}
	
	public void dispose() {
		try {
			textureHttp.dispose();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Insets the region by half a texel on each side so linear filtering doesn't sample
	 * neighbouring pixels, then flips it vertically. For a 256-pixel-wide texture, u runs from
	 * 0.5/256 to 255.5/256.
	 */
	public static TextureRegion fixBleedingAndflip(TextureRegion region) {
		
		float x = region.getRegionX();
		float y = region.getRegionY();
		float width = region.getRegionWidth();
		float height = region.getRegionHeight();
		float invTexWidth = 1f / region.getTexture().getWidth();
		float invTexHeight = 1f / region.getTexture().getHeight();
		
		region.setRegion((x + 0.5f) * invTexWidth, (y + 0.5f) * invTexHeight, (x + width - 0.5f) * invTexWidth,
				(y + height - 0.5f) * invTexHeight);
		region.flip(false, true);
		
		return region;
	}
	

}
