-- Schema behind the stored calls of lornevik.v0.DbAccessImpl, on PostgreSQL (in place of the
-- original database). The JDBC call {? = call f(?, ?, ...)} with out values 1 and 2 answers to
-- a function whose first two parameters are OUT.
CREATE SCHEMA IF NOT EXISTS d600_loader;

CREATE TABLE IF NOT EXISTS d600_loader.declaratie600 (
	id serial PRIMARY KEY,
	an varchar, d_rec varchar, cif_c varchar, banca_c varchar, cont_c varchar,
	categ1 varchar, categ2 varchar, categ3 varchar, categ4 varchar, categ5 varchar,
	vb1 varchar, vb2 varchar, vb3 varchar, vb4 varchar, vb5 varchar, vb6 varchar,
	vb7 varchar, vb8 varchar, vb9 varchar, vb10 varchar, vb11 varchar, vb12 varchar,
	totalplata_a varchar
);

-- Stores one declaration and keeps its id for end_declaratie in this session.
CREATE OR REPLACE FUNCTION d600_loader.insert_declaratie600(OUT mesaj varchar, OUT tip integer,
	p_an varchar, p_d_rec varchar, p_cif_c varchar, p_banca_c varchar, p_cont_c varchar,
	p_categ1 varchar, p_categ2 varchar, p_categ3 varchar, p_categ4 varchar, p_categ5 varchar,
	p_vb1 varchar, p_vb2 varchar, p_vb3 varchar, p_vb4 varchar, p_vb5 varchar, p_vb6 varchar,
	p_vb7 varchar, p_vb8 varchar, p_vb9 varchar, p_vb10 varchar, p_vb11 varchar, p_vb12 varchar,
	p_totalplata_a varchar)
LANGUAGE plpgsql AS $$
DECLARE
	v_id integer;
BEGIN
	INSERT INTO d600_loader.declaratie600 (an, d_rec, cif_c, banca_c, cont_c,
		categ1, categ2, categ3, categ4, categ5,
		vb1, vb2, vb3, vb4, vb5, vb6, vb7, vb8, vb9, vb10, vb11, vb12, totalplata_a)
	VALUES (p_an, p_d_rec, p_cif_c, p_banca_c, p_cont_c,
		p_categ1, p_categ2, p_categ3, p_categ4, p_categ5,
		p_vb1, p_vb2, p_vb3, p_vb4, p_vb5, p_vb6, p_vb7, p_vb8, p_vb9, p_vb10, p_vb11, p_vb12, p_totalplata_a)
	RETURNING id INTO v_id;
	PERFORM set_config('d600_loader.id', v_id::text, false);
	mesaj := 'declaratie ' || v_id || ' inserata';
	tip := 0;
END $$;

-- Keeps the row inserted in this session when err is 0, removes it otherwise.
CREATE OR REPLACE FUNCTION d600_loader.end_declaratie(OUT mesaj varchar, OUT tip integer, err integer)
LANGUAGE plpgsql AS $$
DECLARE
	v_id integer := nullif(current_setting('d600_loader.id', true), '')::integer;
BEGIN
	PERFORM set_config('d600_loader.id', '', false);
	IF v_id IS NULL THEN
		mesaj := 'nicio declaratie inserata';
		tip := 1;
	ELSIF err = 0 THEN
		mesaj := 'declaratie ' || v_id || ' pastrata';
		tip := 0;
	ELSE
		DELETE FROM d600_loader.declaratie600 WHERE id = v_id;
		mesaj := 'declaratie ' || v_id || ' stearsa: ' || err || ' erori';
		tip := 1;
	END IF;
END $$;
