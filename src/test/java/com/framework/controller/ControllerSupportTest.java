/*
 * Tests ControllerSupport's request helpers and how it turns Spring validation errors into hint
 * entries and one alert message in the model. The class is used through an anonymous subclass that
 * supplies the exception redirect URL.
 */
package com.framework.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.ui.ExtendedModelMap;
import org.springframework.validation.BeanPropertyBindingResult;

public class ControllerSupportTest {

	public static class Form {
		private String name;
		private String mail;

		public String getName() {
			return name;
		}

		public String getMail() {
			return mail;
		}
	}

	/**
	 * The anonymous subclass returns a fixed redirect URL, which no test here reads.
	 */
	private final ControllerSupport controller = new ControllerSupport() {
		@Override
		public String getExceptionRedirectURL() {
			return "/error";
		}
	};

	@Test
	public void readsTheRequestAndSetsTheCharset() {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/orders");
		request.setContextPath("/shop");
		request.setContent("a=1\nb=中".getBytes(StandardCharsets.UTF_8));
		// The base path is scheme, host, port and context path with a trailing slash; the mock
		// request supplies localhost on port 80.
		assertEquals("http://localhost:80/shop/", controller.getBasePath(request));
		// The body lines are joined without the newline, so a=1\nb=中 becomes a=1b=中, which also
		// checks UTF-8 decoding.
		assertEquals("a=1b=中", controller.getPostRequestString(request));
		MockHttpServletResponse response = new MockHttpServletResponse();
		controller.setResponseCharset(response, "GBK");
		assertEquals("GBK", response.getCharacterEncoding());
	}

	@Test
	public void validationErrorsGoIntoTheModel() {
		BeanPropertyBindingResult result = new BeanPropertyBindingResult(new Form(), "form");
		// A result with no errors gives an empty map.
		assertTrue(controller.validateParameters(result).isEmpty());
		result.rejectValue("name", "required", "name needed");
		result.rejectValue("mail", "invalid", "bad mail");
		result.reject("mismatch", "name and mail differ");
		ExtendedModelMap model = new ExtendedModelMap();
		Map<String, String> errors = controller.validateParameters(result, model);
		assertEquals("name needed", errors.get("nameHint"));
		assertEquals("bad mail", model.get("mailHint"));
		// A global error, tied to no field, is keyed by the object name followed by Hint.
		assertEquals("name and mail differ", errors.get("formHint"));
		// The alert message joins the three messages with ";<br/>".
		assertEquals("name needed;<br/>bad mail;<br/>name and mail differ", model.get("alertMessage"));
		// The returned map equals the model, so every hint and the alert message are in both.
		assertEquals(errors, model);
	}
}
