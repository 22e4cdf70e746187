/*
 * Each test edits examples/d600.xml by plain text replacement, writes the result to a temporary
 * file and runs Validator.validareFisier on it without a connection. It then compares the error
 * codes with the rule it expects. varianta asserts that each searched text is present, so a
 * replacement that misses fails the test instead of quietly checking the unchanged example. Most
 * variants also rewrite the control sum so that only the rule under test can fire.
 */
package lornevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import dec.Info;

/** Runs declarations through Validator the way the host does, from variants of the example. */
class ValidatorTest {
	/**
	 * This relative path resolves against the working directory, so the tests must run from the
	 * project root.
	 */
	static final String EXEMPLU = "examples/d600.xml";

	// the example with pairs of texts replaced (from, to), written to a temporary file
	static String varianta(String... inlocuiri) throws IOException {
		String xml = Files.readString(Path.of(EXEMPLU));
		// Arguments are read in (from, to) pairs, and an odd count throws at i + 1. replace
		// changes every occurrence, so a text like "\"2200\"" is rewritten wherever it appears.
		for (int i = 0; i < inlocuiri.length; i += 2) {
			assertTrue(xml.contains(inlocuiri[i]), inlocuiri[i]);
			xml = xml.replace(inlocuiri[i], inlocuiri[i + 1]);
		}
		Path fisier = Files.createTempFile("d600", ".xml");
		fisier.toFile().deleteOnExit();
		Files.writeString(fisier, xml);
		return fisier.toString();
	}

	static List<String> coduri(Validator validator, String... inlocuiri) throws IOException {
		// With a null connection nothing is written. The code is the text before the first colon,
		// for example "R23.2" from "R23.2: ...".
		return validator.validareFisier(varianta(inlocuiri), null, new Info()).stream()
			.map(e -> e.substring(0, e.indexOf(':'))).collect(Collectors.toList());
	}

	static List<String> coduri(String... inlocuiri) throws IOException {
		return coduri(new Validator(), inlocuiri);
	}

	@Test
	void exempluValidTreceSiCompleteazaInfo() {
		Info info = new Info();
		assertEquals(List.of(), new Validator().validareFisier(EXEMPLU, null, info));
		assertEquals("12", info._perioada);
		assertEquals("2015", info._an);
		assertEquals("1800101221144", info._cif);
		assertEquals("Popescu", info._numeDeclar);
		assertEquals("Ion", info._prenumeDeclar);
		assertEquals("2200", info._sumaControl);
		assertEquals("1000", info._valori.get("VB1"));
		assertEquals("1200", info._valori.get("VB2"));
	}

	@Test
	void r11ContIban() throws IOException {
		String cont = "RO76BTRL0130120212345678";
		// The bad accounts have wrong check digits, a letter in the check digits, a digit in the
		// country code, a non-alphanumeric last character, and a truncated value. Each must yield
		// R11 alone.
		for (String gresit : new String[]{"RO77BTRL0130120212345678", "ROA6BTRL0130120212345678",
				"R176BTRL0130120212345678", "RO76BTRL013012021234567-", "RO7"}) {
			assertEquals(List.of("R11"), coduri(cont, gresit), gresit);
		}
		// an absent account is not checked
		assertEquals(List.of(), coduri("cont_c=\"" + cont + "\"", ""));
	}

	@Test
	void r14CelPutinOCategorie() throws IOException {
		assertEquals(List.of("R14"), coduri("categ1=\"1\"", "categ1=\"0\""));
	}

	@Test
	void r23_1CelPutinUnVenit() throws IOException {
		// With VB1 and VB2 removed no month has income, and the total is set to 0 so R41 does not
		// fire as well.
		assertEquals(List.of("R23.1"), coduri("VB1=\"1000\" VB2=\"1200\"", "", "totalPlata_A=\"2200\"", "totalPlata_A=\"0\""));
	}

	@Test
	void r23_2FaraLuniGoaleIntreLuniCuVenit() throws IOException {
		// Renaming VB2 to VB3 leaves income in months 1 and 3 with month 2 empty.
		assertEquals(List.of("R23.2"), coduri("VB2=", "VB3="));
		// the income may start and end in any month
		assertEquals(List.of(), coduri("VB1=\"1000\" VB2=", "VB11=\"1000\" VB12="));
	}

	@Test
	void r23_2VenitIntre35LaSutaSi5CSMB() throws IOException {
		// 20000 exceeds 5 * 2415 = 12075, and 21200 = 20000 + 1200 keeps the control sum right.
		List<String> erori = new Validator().validareFisier(varianta("VB1=\"1000\"", "VB1=\"20000\"", "\"2200\"", "\"21200\""), null, new Info());
		assertEquals(1, erori.size(), erori.toString());
		assertTrue(erori.get(0).startsWith("R23.2") && erori.get(0).contains("VB1(20000)"), erori.get(0));
		// 100 is below round(0.35 * 2415) = 845, and the total becomes 1000 + 100 = 1100.
		assertEquals(List.of("R23.2"), coduri("VB2=\"1200\"", "VB2=\"100\"", "\"2200\"", "\"1100\""));
		// the bounds themselves pass: 5 * 2415 and round(0.35 * 2415)
		assertEquals(List.of(), coduri("VB1=\"1000\" VB2=\"1200\"", "VB1=\"12075\" VB2=\"845\"", "\"2200\"", "\"12920\""));
	}

	@Test
	void r41SumaDeControl() throws IOException {
		assertEquals(List.of("R41"), coduri("totalPlata_A=\"2200\"", "totalPlata_A=\"2300\""));
	}

	@Test
	void parametriiDupaAnulDeclaratiei() throws IOException {
		// one validator serves each year with that year's CSMB: at most 11490 for 2014, 10585 for 2012
		Validator validator = new Validator();
		assertEquals(List.of(), coduri(validator, "an=\"2015\"", "an=\"2014\"",
			"VB1=\"1000\" VB2=\"1200\"", "VB1=\"11000\" VB2=\"11000\"", "\"2200\"", "\"22000\""));
		// Both months of 11000 exceed the 2012 limit, so R23.2 appears twice. Reusing the same
		// validator shows the previous year's parameters do not carry over.
		assertEquals(List.of("R23.2", "R23.2"), coduri(validator, "an=\"2015\"", "an=\"2012\"",
			"VB1=\"1000\" VB2=\"1200\"", "VB1=\"11000\" VB2=\"11000\"", "\"2200\"", "\"22000\""));
	}
}
