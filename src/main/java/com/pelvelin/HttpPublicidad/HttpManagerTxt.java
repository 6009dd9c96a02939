/*
 * Fetches anuncios.json from servidor() as soon as it is constructed and hands the parsed list of
 * AnunciosJson records to AnuncioController.crearAnuncios.
 */
package com.pelvelin.HttpPublicidad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

public class HttpManagerTxt implements Net.HttpResponseListener {

	private String requestContent = null;
	public static ArrayList<AnunciosJson> anuncios;
	private Net.HttpRequest request;
	private AnuncioController anuncioController;
	
	/**
	 * The ad server's address, read from the system property anuncios.servidor so that a run can
	 * point it at this machine; the studio's server by default.
	 */
	public static String servidor() {
		return System.getProperty("anuncios.servidor", "https://game-ads.example/");
	}

	public HttpManagerTxt(AnuncioController anuncioController) {
		try {
			
			this.anuncioController = anuncioController;
			request = new Net.HttpRequest("GET");
			request.setUrl(servidor() + "anuncios.json");
			
			// requestContent is always null here, so the GET carries no body.
			request.setContent(requestContent);
			Gdx.net.sendHttpRequest(request, this);
		} catch (Exception ex) {
		}
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {

		try {

			ArrayList<AnunciosJson> listaAnuncios = new ArrayList<AnunciosJson>();

			// Unless the status is 200 and Content-Type is exactly application/json, crearAnuncios
			// still runs, with the empty list, and that removes every ad. If anything in this
			// block throws, crearAnuncios is skipped and the lists stay as they were.
			if (httpResponse.getStatus().getStatusCode() == 200

					&& httpResponse.getHeader("Content-Type").equals("application/json")) {

				String jsonString = httpResponse.getResultAsString();

				Json json = new Json();

				listaAnuncios = json.fromJson(ArrayList.class, AnunciosJson.class, jsonString);

			}
			
			anuncioController.crearAnuncios(listaAnuncios);
			

		} catch (Exception e) {

		}

	}

	@Override
	public void failed(Throwable t) {

		Gdx.app.error("ERRORHTTP", "failed to load", t);

	}

	@Override
	public void cancelled() {
		Gdx.app.log("ERRORHTTP", "load cancelled");
	}

}
