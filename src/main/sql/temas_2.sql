-- The word database: built into temas_2.db (an asset) by the Maven build.
-- Theme 1 draws from every Portuguese theme and 12 from every English one.
CREATE TABLE temas (_id INTEGER PRIMARY KEY, nome_tema TEXT, idioma TEXT, dica TEXT);
CREATE TABLE valores (_id INTEGER PRIMARY KEY, nome_valor TEXT, dica TEXT, id_tema INTEGER);
CREATE TABLE estatisticas (_id INTEGER PRIMARY KEY, acertos INTEGER, erros INTEGER, seq_atual INTEGER, seq_max INTEGER);
CREATE TABLE avaliacao (_id INTEGER PRIMARY KEY, status INTEGER);
INSERT INTO estatisticas VALUES (1, 0, 0, 0, 0);
INSERT INTO avaliacao VALUES (1, 0);
INSERT INTO temas VALUES
 (1, 'Todos', 'pt', ''), (2, 'Álbuns', 'pt', 'Artista'), (3, 'Bandas', 'pt', 'País'),
 (4, 'Séries de TV', 'pt', 'Gênero'), (5, 'Diretores', 'pt', 'Filme'), (6, 'Filmes', 'pt', 'Diretor'),
 (7, 'Carros', 'pt', 'Fabricante'), (8, 'Cidades', 'pt', 'País'), (9, 'Músicas', 'pt', 'Artista'),
 (10, 'Capitais', 'pt', 'País'), (11, 'Países', 'pt', 'Continente'),
 (12, 'All', 'en', ''), (13, 'Albums', 'en', 'Artist'), (14, 'Bands', 'en', 'Country'),
 (15, 'TV Series', 'en', 'Genre'), (16, 'Directors', 'en', 'Movie'), (17, 'Movies', 'en', 'Director'),
 (18, 'Cars', 'en', 'Maker'), (19, 'Cities', 'en', 'Country'), (20, 'Songs', 'en', 'Artist'),
 (21, 'Capitals', 'en', 'Country'), (22, 'Countries', 'en', 'Continent'), (23, 'Soccer Clubs', 'en', 'Country'),
 (24, 'Soccer Players', 'en', 'Country'), (25, 'Books', 'en', 'Author'), (26, 'Writers', 'en', 'Country'),
 (27, 'Times de Futebol', 'pt', 'País'), (28, 'Jogadores de Futebol', 'pt', 'País'),
 (29, 'Livros', 'pt', 'Autor'), (30, 'Escritores', 'pt', 'País');
INSERT INTO valores (nome_valor, dica, id_tema) VALUES
 ('Thriller', 'Michael Jackson', 2), ('Abbey Road', 'The Beatles', 2), ('Acabou Chorare', 'Novos Baianos', 2), ('Clube da Esquina', 'Milton Nascimento', 2),
 ('Titãs', 'Brasil', 3), ('Legião Urbana', 'Brasil', 3), ('Queen', 'Inglaterra', 3), ('Metallica', 'Estados Unidos', 3),
 ('Friends', 'Comédia', 4), ('Breaking Bad', 'Drama', 4), ('Game of Thrones', 'Fantasia', 4), ('Arquivo X', 'Ficção científica', 4),
 ('Steven Spielberg', 'Tubarão', 5), ('Alfred Hitchcock', 'Psicose', 5), ('Fernando Meirelles', 'Cidade de Deus', 5), ('Quentin Tarantino', 'Pulp Fiction', 5),
 ('Cidade de Deus', 'Fernando Meirelles', 6), ('Central do Brasil', 'Walter Salles', 6), ('Tubarão', 'Steven Spielberg', 6), ('O Poderoso Chefão', 'Francis Ford Coppola', 6),
 ('Fusca', 'Volkswagen', 7), ('Gol', 'Volkswagen', 7), ('Uno', 'Fiat', 7), ('Corolla', 'Toyota', 7),
 ('São Paulo', 'Brasil', 8), ('Nova Iorque', 'Estados Unidos', 8), ('Londres', 'Inglaterra', 8), ('Florença', 'Itália', 8),
 ('Garota de Ipanema', 'Tom Jobim', 9), ('Aquarela do Brasil', 'Ary Barroso', 9), ('Yesterday', 'The Beatles', 9), ('Imagine', 'John Lennon', 9),
 ('Brasília', 'Brasil', 10), ('Lisboa', 'Portugal', 10), ('Paris', 'França', 10), ('Buenos Aires', 'Argentina', 10),
 ('Brasil', 'América do Sul', 11), ('Suíça', 'Europa', 11), ('Japão', 'Ásia', 11), ('Egito', 'África', 11),
 ('Thriller', 'Michael Jackson', 13), ('Abbey Road', 'The Beatles', 13), ('Nevermind', 'Nirvana', 13), ('Rumours', 'Fleetwood Mac', 13),
 ('Queen', 'England', 14), ('Metallica', 'United States', 14), ('Abba', 'Sweden', 14), ('Nirvana', 'United States', 14),
 ('Friends', 'Comedy', 15), ('Breaking Bad', 'Drama', 15), ('Game of Thrones', 'Fantasy', 15), ('The X Files', 'Science fiction', 15),
 ('Steven Spielberg', 'Jaws', 16), ('Alfred Hitchcock', 'Psycho', 16), ('Stanley Kubrick', 'The Shining', 16), ('Quentin Tarantino', 'Pulp Fiction', 16),
 ('Jaws', 'Steven Spielberg', 17), ('The Godfather', 'Francis Ford Coppola', 17), ('Titanic', 'James Cameron', 17), ('Psycho', 'Alfred Hitchcock', 17),
 ('Beetle', 'Volkswagen', 18), ('Mustang', 'Ford', 18), ('Corolla', 'Toyota', 18), ('Civic', 'Honda', 18),
 ('New York', 'United States', 19), ('London', 'England', 19), ('Barcelona', 'Spain', 19), ('Sydney', 'Australia', 19),
 ('Yesterday', 'The Beatles', 20), ('Imagine', 'John Lennon', 20), ('Bohemian Rhapsody', 'Queen', 20), ('Billie Jean', 'Michael Jackson', 20),
 ('Lisbon', 'Portugal', 21), ('Paris', 'France', 21), ('Buenos Aires', 'Argentina', 21), ('Tokyo', 'Japan', 21),
 ('Brazil', 'South America', 22), ('Switzerland', 'Europe', 22), ('Japan', 'Asia', 22), ('Egypt', 'Africa', 22),
 ('Liverpool', 'England', 23), ('Barcelona', 'Spain', 23), ('Juventus', 'Italy', 23), ('Boca Juniors', 'Argentina', 23),
 ('Pele', 'Brazil', 24), ('Maradona', 'Argentina', 24), ('Zidane', 'France', 24), ('Cristiano Ronaldo', 'Portugal', 24),
 ('Hamlet', 'William Shakespeare', 25), ('Dracula', 'Bram Stoker', 25), ('Moby Dick', 'Herman Melville', 25), ('Emma', 'Jane Austen', 25),
 ('William Shakespeare', 'England', 26), ('Mark Twain', 'United States', 26), ('Leo Tolstoy', 'Russia', 26), ('Jane Austen', 'England', 26),
 ('Flamengo', 'Brasil', 27), ('Corinthians', 'Brasil', 27), ('Barcelona', 'Espanha', 27), ('Benfica', 'Portugal', 27),
 ('Pelé', 'Brasil', 28), ('Garrincha', 'Brasil', 28), ('Maradona', 'Argentina', 28), ('Eusébio', 'Portugal', 28),
 ('Dom Casmurro', 'Machado de Assis', 29), ('Vidas Secas', 'Graciliano Ramos', 29), ('Iracema', 'José de Alencar', 29), ('O Cortiço', 'Aluísio Azevedo', 29),
 ('Machado de Assis', 'Brasil', 30), ('Clarice Lispector', 'Brasil', 30), ('José Saramago', 'Portugal', 30), ('Fernando Pessoa', 'Portugal', 30);
